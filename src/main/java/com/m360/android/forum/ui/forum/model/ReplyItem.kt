/*
 * Holds one reply to a forum comment as a ForumItem, and commentId links it to its parent
 * CommentItem.
 */
package com.m360.android.forum.ui.forum.model

import com.m360.mobile.forum.core.entity.PostContent
import org.joda.time.DateTime

data class ReplyItem(
    override val id: String,
    val commentId: String,
    val author: Author,
    val postDate: DateTime? = null,
    val body: PostContent,
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val likingUserIds: List<String> = emptyList(),
    val attachmentId: String? = null,
    val company: String? = null
) : ForumItem {

    /**
     * Reply authors carry no job field.
     */
    data class Author(
        val id: String,
        val name: String?
    )
}
