package com.m360.mobile.media.core.entity

/**
 * Where a file of the media API is: online, and on this device once downloaded for offline use.
 */
data class MediaContent(
    val online: Online?,
    val local: Local?,
) {
    data class Online(val url: String)

    data class Local(val filePath: String)
}
