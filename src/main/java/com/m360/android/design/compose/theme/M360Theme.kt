/*
 * Holds the design system's colours and text styles as constants, reached through colors and
 * typography, which point at the nested Colors and Typography objects.
 */
package com.m360.android.design.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The colours and text styles of the design system.
 */
object M360Theme {
    val colors = Colors
    val typography = Typography

    object Colors {
        val white = Color(0xFFFFFFFF)
        val blueSky = Color(0xFF2196F3)
    }

    object Typography {
        /**
         * Only a font size is set here; the other TextStyle properties stay unspecified and come
         * from the surrounding style.
         */
        val paragraphSmallRegular = TextStyle(fontSize = 12.sp)
        val paragraphBigBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
