/*
 * Reads strings, plurals and integers by resource id through the Context it is given, so callers
 * need no Context of their own.
 */
package com.m360.android.core.resources.data

import android.content.Context
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Texts and values of the app's resources.
 */
class ResourcesRepository(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    /**
     * formatArgs are spread into the platform call. The quantity only picks the plural form and
     * appears in the text only if it is also passed as an argument.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    fun getInteger(@IntegerRes id: Int): Int = context.resources.getInteger(id)
}
