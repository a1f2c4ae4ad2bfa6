package com.m360.android.profile.edit.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.m360.android.design.compose.AnimatedBanner

/**
 * Edits the learner's profile; shows its banner (hidden while there is nothing to tell).
 */
class EditProfileActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = editProfileBanner)
    }
}

// Empty content of the edit profile banner.
internal val editProfileBannerContent: @Composable () -> Unit = {}

/**
 * Passes false and the empty editProfileBannerContent lambda as the banner's content.
 */
internal val editProfileBanner: @Composable () -> Unit = {
    AnimatedBanner(false, editProfileBannerContent)
}
