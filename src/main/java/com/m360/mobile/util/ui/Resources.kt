package com.m360.mobile.util.ui

import android.content.Context
import com.m360.mobile.util.Timestamp
import java.text.DateFormat
import java.util.Date

/**
 * Strings of the app's resources, found by name. The app hands in its context at start.
 */
object Strings {
    internal lateinit var context: Context

    fun format(name: String, vararg args: Any): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName), *args)
}

/**
 * Drawable resource ids of the app, found by name.
 */
object Drawables {
    fun getRes(name: String): Int =
        Strings.context.resources.getIdentifier(name, "drawable", Strings.context.packageName)
}

fun Timestamp.formatShortDate(): String = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(milliseconds))

fun initResources(context: Context) {
    Strings.context = context.applicationContext
}
