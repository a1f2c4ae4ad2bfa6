/*
 * Shows the learner's own profile as a Compose view holding one round edit button, which starts
 * EditProfileActivity when tapped. onCreateView builds a ComposeView from the inflater's context
 * and sets its content. The button draws the shared editProfileIcon lambda as its content.
 */
package com.m360.android.profile.myprofile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.m360.android.profile.R
import com.m360.android.profile.edit.view.EditProfileActivity

/**
 * The learner's own profile: an edit button that opens the edit screen.
 */
class MyProfileFragment : Fragment() {

    /**
     * Returns a new ComposeView on each call. No layout is inflated, and the fragment manager
     * attaches the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // Modifier order matters here. wrapContentSize first places the button at the top
                // end, and padding then insets it by 16dp. The background comes after the padding,
                // so the blue circle covers only the button and not the margin. Inside apply,
                // context is the ComposeView's context, while startActivity is the fragment's.
                IconButton(
                    onClick = { startActivity(Intent(context, EditProfileActivity::class.java)) },
                    modifier = Modifier
                        .wrapContentSize(Alignment.TopEnd)
                        .padding(16.dp)
                        .background(Color(0xFF1F6FEB), CircleShape),
                    content = editProfileIcon,
                )
            }
        }
}

/**
 * White tint replaces the drawable's own colors; contentDescription labels the icon for screen
 * readers.
 */
internal val editProfileIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_edit), contentDescription = "Edit profile", tint = Color.White)
}
