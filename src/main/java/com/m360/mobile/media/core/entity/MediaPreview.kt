/*
 * Pairs a media id with a URL.
 */
package com.m360.mobile.media.core.entity

import com.m360.mobile.util.Id

data class MediaPreview(
    val id: Id<Media>,
    val url: String,
)
