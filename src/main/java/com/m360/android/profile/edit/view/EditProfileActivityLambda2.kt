package com.m360.android.profile.edit.view

import androidx.compose.runtime.Composable
import com.m360.android.design.compose.AnimatedBanner

/**
 * Passes false and the empty editProfileBannerContent lambda as the banner's content.
 */
internal val editProfileBanner: @Composable () -> Unit = {
    AnimatedBanner(false, editProfileBannerContent)
}
