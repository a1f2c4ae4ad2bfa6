package com.m360.android.forum.ui.forum.model

data class OpenReplies(
    val commentId: String,
    var replyCount: Int = 0
) : ForumItem {

    // Same id as the comment it belongs to; not part of equals/hashCode
    override val id: String = commentId

    /**
     * Copies the reply count once; later changes to comment.replies are not reflected here.
     */
    constructor(comment: CommentItem) : this(
        commentId = comment.id,
        replyCount = comment.replies.size
    )
}
