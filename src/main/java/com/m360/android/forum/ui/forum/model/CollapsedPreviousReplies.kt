/*
 * A forum list item that holds a comment's hidden replies and uses the comment id as its own id.
 */
package com.m360.android.forum.ui.forum.model

data class CollapsedPreviousReplies(val commentId: String, val hiddenReplies: List<ReplyItem>) : ForumItem {
    override val id: String = commentId
}
