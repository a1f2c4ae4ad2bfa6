/*
 * Holds one forum comment as a ForumItem with its author, dates, body, like state and replies.
 * Because replies is mutable, equality and hashCode change as replies are added, while OpenReplies
 * copies the count only once.
 */
package com.m360.android.forum.ui.forum.model

import com.m360.mobile.forum.core.entity.PostContent
import com.m360.mobile.util.Timestamp
import org.joda.time.DateTime

data class CommentItem(
    override val id: String,
    val author: Author,
    val postDate: DateTime? = null,
    val archiveDate: Timestamp? = null,
    val body: PostContent,
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val likingUserIds: List<String> = emptyList(),
    val attachmentId: String? = null,
    val company: String? = null,
    val groupId: String? = null,
    val replies: MutableList<ReplyItem> = mutableListOf()
) : ForumItem {

    /**
     * Unlike the reply author, a comment author also carries a job.
     */
    data class Author(
        val id: String,
        val name: String?,
        val job: String?
    )
}
