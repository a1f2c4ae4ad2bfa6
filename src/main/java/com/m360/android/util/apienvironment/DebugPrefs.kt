package com.m360.android.util.apienvironment

import android.content.Context
import android.content.SharedPreferences

/**
 * The debug settings' preferences file.
 */
internal fun createDebugPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences(SharedPreferencesApiEnvironmentRepository.DEBUG_PREFS_NAME, Context.MODE_PRIVATE)
