/*
 * A media item's id, optional owning company and last modification time.
 */
package com.m360.mobile.media.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

data class Media(
    val id: Id<Media>,
    val companyId: Id<Company>?,
    val modifiedAt: Timestamp,
)
