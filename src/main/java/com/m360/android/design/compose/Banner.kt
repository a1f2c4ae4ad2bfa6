/*
 * Two composables for an error banner. AnimatedBanner slides its content up from below and back
 * down as showBanner flips. Banner draws a message as white text on a red rounded box.
 */
package com.m360.android.design.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme

@Composable
fun AnimatedBanner(showBanner: Boolean, onBannerShown: @Composable () -> Unit) {
    // The offset lambdas receive the content's full height, so it enters from one height below and
    // leaves to the same place, fading as it moves.
    AnimatedVisibility(
        visible = showBanner,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut(),
    ) {
        onBannerShown()
    }
}

@Composable
fun Banner(message: String) {
    // Padding is applied both before and after the background. The outer 16dp spaces the red box
    // from its parent, and the inner 16dp spaces the text inside the box.
    Text(
        text = message,
        color = M360Theme.colors.white,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(Color(0xFFD32F2F), RoundedCornerShape(4.dp))
            .padding(16.dp),
    )
}
