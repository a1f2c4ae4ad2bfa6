/*
 * Hosts MyProfileFragment as the window's full content, adding it only on first creation.
 */
package com.m360.android.profile.myprofile

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Hosts MyProfileFragment.
 */
class MyProfileActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, MyProfileFragment()).commit()
        }
    }
}
