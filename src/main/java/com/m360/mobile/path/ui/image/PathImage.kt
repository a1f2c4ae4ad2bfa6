/*
 * Shows a path image in an ImageView by passing the optional local file and the online url to
 * loadOfflinable, with a solid-color placeholder.
 */
package com.m360.mobile.path.ui.image

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable
import java.io.File

internal data class PathImage(
    private val url: String,
    private val localUrl: String?,
) : Image {

    override fun showInto(imageView: ImageView) {
        imageView.loadOfflinable(localUrl?.let(::File), url) {
            placeholder(ColorDrawable(0xff8e51e7.toInt()))
        }
    }
}
