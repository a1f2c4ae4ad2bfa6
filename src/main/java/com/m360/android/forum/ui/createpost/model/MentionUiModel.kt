/*
 * One mention's on-screen data, with group, disabled and selectable flags.
 */
package com.m360.android.forum.ui.createpost.model

import com.m360.mobile.util.ui.Image

data class MentionUiModel(
    val id: String,
    val name: String,
    val isGroup: Boolean,
    val isDisabled: Boolean,
    val isSelectable: Boolean,
    val image: Image,
)
