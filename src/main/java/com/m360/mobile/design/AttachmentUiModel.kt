package com.m360.mobile.design

import com.m360.mobile.util.ui.Image

/**
 * An attachment as shown: progress is null while the upload has not finished.
 */
data class AttachmentUiModel(
    val id: String?,
    val image: Image,
    val name: String,
    val progress: Int?,
)
