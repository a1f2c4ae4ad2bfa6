/*
 * Wraps the Material button so callers choose only the background colour and the label's colour;
 * every other button colour keeps its Material default.
 */
package com.m360.android.design.compose

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun M360Button(
    onClick: () -> Unit,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
    ) {
        // The label's colour is set on the Text itself rather than through buttonColors, whose
        // content colour is left at its default.
        Text(text = text, color = textColor)
    }
}
