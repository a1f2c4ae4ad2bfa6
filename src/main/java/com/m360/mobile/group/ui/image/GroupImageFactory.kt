/*
 * Builds an Image for a group from a media API URL made of company and group ids; showing it loads
 * only that URL, with no local copy.
 */
package com.m360.mobile.group.ui.image

import android.widget.ImageView
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable

class GroupImageFactory(
    private val urlConfig: UrlConfig,
) {
    /**
     * E.g. company c1 and group g2 give <mediaApiUrl>/medias/get/images/companies/c1/groups/g2.
     */
    fun getImage(groupId: Id<Group>, companyId: Id<Company>): Image =
        GroupImage("${urlConfig.mediaApiUrl}/medias/get/images/companies/${companyId.raw}/groups/${groupId.raw}")

    private data class GroupImage(val url: String) : Image {
        override fun showInto(imageView: ImageView) {
            imageView.loadOfflinable(local = null, online = url)
        }
    }
}
