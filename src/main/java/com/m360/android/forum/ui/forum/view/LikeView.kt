/*
 * A like button that draws a thumb icon and a count, both recoloured by the liked state. Setting
 * liked or likeCount updates the display at once, and the initial values can come from XML
 * attributes. A click flips the state locally, tells the listener and moves the count by one, so
 * the caller does not need to set them again.
 */
package com.m360.android.forum.ui.forum.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.m360.android.design.resolveAttribute
import com.m360.android.forum.R
import com.m360.android.util.extensions.getCurrentLocale
import java.text.NumberFormat

/**
 * Represents a like button.
 */
internal class LikeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  private val thumbImageView: ImageView
  private val likeCountTextView: TextView
  /**
   * A count of zero or below hides the text; otherwise it is formatted with the current locale's
   * grouping, for example 1234 as "1,234" in English.
   */
  var likeCount: Int = 0
    set(value) {
      field = value
      likeCountTextView.visibility = if (likeCount > 0) View.VISIBLE else View.GONE
      val config = context.resources.configuration
      likeCountTextView.text = NumberFormat.getInstance(config.getCurrentLocale()).format(likeCount)
    }
  var liked: Boolean = false
    set(value) {
      field = value
      // Liked uses the theme's colorControlActivated, unliked uses doveGray; the icon tint and the
      // count text get the same colour.
      val likedColor = when (value) {
        true -> context.resolveAttribute(R.attr.colorControlActivated).resourceId
        false -> R.color.doveGray
      }.let { ContextCompat.getColor(context, it) }
      thumbImageView.imageTintList = ColorStateList.valueOf(likedColor)
      likeCountTextView.setTextColor(likedColor)
    }
  var listener: Listener? = null
    set(value) {
      field = value
      when (value) {
        // With no listener, clicks do nothing and the view no longer toggles.
        null -> setOnClickListener(null)
        else -> setOnClickListener {
          // The branch reads the old state, so liked must flip only after it; for example, liked
          // with 5 calls onUnlike, shows 4 and becomes unliked.
          when (liked) {
            true -> {
              value.onUnlike()
              likeCount--
            }
            false -> {
              value.onLike()
              likeCount++
            }
          }
          liked = !liked
        }
      }
    }

  init {
    inflate(context, R.layout.view_like, this)
    // The child views are looked up before the attributes are read, because the liked and
    // likeCount setters use them.
    thumbImageView = findViewById(R.id.thumb)
    likeCountTextView = findViewById(R.id.like_count)

    attrs?.let {
      resources.obtainAttributes(attrs, R.styleable.LikeView).run {
        liked = getBoolean(R.styleable.LikeView_liked, false)
        likeCount = getInt(R.styleable.LikeView_likeCount, 0)
        // The typed array is recycled once both values are read.
        recycle()
      }
    }
  }

  interface Listener {

    fun onLike()

    fun onUnlike()
  }
}
