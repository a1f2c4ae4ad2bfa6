/*
 * A single-method listener type that is given the URL of a clicked link.
 */
package com.m360.android.richtext

interface RichTextView {
    fun interface OnClickListener {
        fun onLinkClick(url: String)
    }
}
