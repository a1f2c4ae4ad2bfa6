package com.m360.android.profile.myprofile

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.m360.android.profile.R

/**
 * White tint replaces the drawable's own colors; contentDescription labels the icon for screen
 * readers.
 */
internal val editProfileIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_edit), contentDescription = "Edit profile", tint = Color.White)
}
