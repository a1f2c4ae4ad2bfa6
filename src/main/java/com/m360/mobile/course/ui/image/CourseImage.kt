/*
 * Holds a course picture's online URL and optional local path, and passes both to loadOfflinable
 * when drawn into an ImageView.
 */
package com.m360.mobile.course.ui.image

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import coil.size.Scale
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable
import java.io.File

data class CourseImage(
    private val url: String,
    private val localUrl: String?
) : Image {
    override fun showInto(imageView: ImageView) {
        imageView.loadOfflinable(
            local = localUrl?.let(::File),
            online = url,
        ) {
            // The placeholder is a plain color drawable, and FILL scaling covers the view's
            // bounds.
            placeholder(ColorDrawable(0xFF00A0FF.toInt()))
            scale(Scale.FILL)
        }
    }
}
