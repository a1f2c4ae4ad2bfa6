package com.m360.android.profile.edit.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Edits the learner's profile; shows its banner (hidden while there is nothing to tell).
 */
class EditProfileActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = editProfileBanner)
    }
}
