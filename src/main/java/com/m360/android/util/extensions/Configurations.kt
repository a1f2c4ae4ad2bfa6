/*
 * Returns the first, most preferred locale of the configuration's locale list.
 */
package com.m360.android.util.extensions

import android.content.res.Configuration
import java.util.Locale

fun Configuration.getCurrentLocale(): Locale = locales[0]
