/*
 * Two placeholder views for a screen's content: an error message with a retry button, and a
 * spinner while loading, both in the theme's blue.
 */
package com.m360.android.design.compose.placeholder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m360.android.design.R
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.design.ErrorUiModel

@Composable
fun ErrorPlaceholderView(error: ErrorUiModel, onRetry: () -> Unit) {
    // The message and the button are centred horizontally within a 32dp inset.
    Column(modifier = Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = error.message, textAlign = TextAlign.Center, style = M360Theme.typography.paragraphBigBold)
        // onRetry is passed through unchanged, so the caller decides what retrying does; the 16dp
        // top padding separates the button from the message.
        M360Button(
            onClick = onRetry,
            text = stringResource(R.string.retry),
            textColor = M360Theme.colors.white,
            backgroundColor = M360Theme.colors.blueSky,
            modifier = Modifier.padding(top = 16.dp),
        )
    }
}

@Composable
fun LoadingView() {
    CircularProgressIndicator(color = M360Theme.colors.blueSky)
}
