package com.m360.android.design

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The value of a theme attribute, references resolved.
 */
fun Context.resolveAttribute(@AttrRes attr: Int): TypedValue =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }
