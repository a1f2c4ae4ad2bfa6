package com.m360.android.forum.ui.createpost.model

/**
 * A file picked for a post; id is set once it is uploaded.
 */
data class Attachment(val id: String?, val filePath: String)
