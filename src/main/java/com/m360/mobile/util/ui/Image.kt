package com.m360.mobile.util.ui

import android.widget.ImageView
import coil.load
import coil.request.ImageRequest
import java.io.File

/**
 * Something that can be shown in an ImageView.
 */
interface Image {
    fun showInto(imageView: ImageView)
}

fun ImageView.setImage(image: Image) = image.showInto(this)

/**
 * Loads the local file when it exists, else the online URL, through Coil.
 */
fun ImageView.loadOfflinable(local: File?, online: String, builder: ImageRequest.Builder.() -> Unit = {}) {
    load(if (local?.exists() == true) local else online, builder = builder)
}
