package com.m360.android.profile.edit.view

import androidx.compose.runtime.Composable

// Empty content of the edit profile banner.
internal val editProfileBannerContent: @Composable () -> Unit = {}
