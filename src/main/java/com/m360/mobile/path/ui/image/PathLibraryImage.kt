/*
 * Renders a library icon centered on a colored background, sizing it and padding its bottom
 * according to the mutable mode, which defaults to HORIZONTAL and is read only when showInto runs.
 */
package com.m360.mobile.path.ui.image

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.m360.android.design.training.TrainingViewHolder
import com.m360.mobile.path.R
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable
import java.io.File

internal data class PathLibraryImage(
    private val url: String,
    private val localUrl: String?,
) : Image {

    /**
     * Declared outside the constructor, so it is excluded from equals, hashCode and copy; set it
     * before showInto.
     */
    var mode: TrainingViewHolder.Mode = TrainingViewHolder.Mode.HORIZONTAL

    override fun showInto(imageView: ImageView) {
        // CENTER draws the icon unscaled in the middle of the view.
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.loadOfflinable(localUrl?.let(::File), url) {
            size(getIconSize(imageView))
        }
        imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, R.color.path_background))
        // Only the bottom padding changes; the other three sides keep their current values.
        imageView.setPadding(
            imageView.paddingLeft,
            imageView.paddingTop,
            imageView.paddingRight,
            getIconPaddingBottom(imageView),
        )
    }

    /**
     * SMALL and MEDIUM get the small padding, BIG and BIG_LIST the big one, CHALLENGE and both
     * horizontal modes none.
     */
    private fun getIconPaddingBottom(imageView: ImageView): Int =
        when (mode) {
            TrainingViewHolder.Mode.SMALL, TrainingViewHolder.Mode.MEDIUM -> imageView.resources.getDimensionPixelSize(R.dimen.path_padding_small)
            TrainingViewHolder.Mode.CHALLENGE -> 0
            TrainingViewHolder.Mode.BIG, TrainingViewHolder.Mode.BIG_LIST -> imageView.resources.getDimensionPixelSize(R.dimen.path_padding_big)
            TrainingViewHolder.Mode.HORIZONTAL, TrainingViewHolder.Mode.HORIZONTAL_LITE -> 0
        }

    /**
     * Only BIG and BIG_LIST use the big size; every other mode, including CHALLENGE, uses the
     * small one.
     */
    private fun getIconSize(imageView: ImageView): Int =
        when (mode) {
            TrainingViewHolder.Mode.SMALL -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_small)
            TrainingViewHolder.Mode.MEDIUM -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_small)
            TrainingViewHolder.Mode.CHALLENGE -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_small)
            TrainingViewHolder.Mode.BIG, TrainingViewHolder.Mode.BIG_LIST -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_big)
            TrainingViewHolder.Mode.HORIZONTAL -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_small)
            TrainingViewHolder.Mode.HORIZONTAL_LITE -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_small)
        }
}
