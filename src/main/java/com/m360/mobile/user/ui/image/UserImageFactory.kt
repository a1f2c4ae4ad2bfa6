/*
 * Builds a user's portrait URL on the media API and shows it through Coil, cropped to a circle.
 */
package com.m360.mobile.user.ui.image

import android.widget.ImageView
import coil.transform.CircleCropTransformation
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable

class UserImageFactory(
    private val urlConfig: UrlConfig,
) {
    /**
     * The URL is mediaApiUrl followed by /medias/get/images/users/ and the raw id.
     */
    fun getPortrait(id: Id<User>): UserPortrait = UserPortrait("${urlConfig.mediaApiUrl}/medias/get/images/users/${id.raw}")
}

data class UserPortrait(val url: String) : Image {
    override fun showInto(imageView: ImageView) {
        // Passing null as the local file makes loadOfflinable always load the online URL.
        imageView.loadOfflinable(null, url) { transformations(CircleCropTransformation()) }
    }
}
