/*
 * Keeps the forum's comments, each paired with the reply-area items currently shown under it, and
 * flattens them into one list that is pushed to onForumItemsChange after every change. setComments
 * builds the starting state, and the open, add and like methods then edit one pair in place. Reply
 * areas start as an OpenReplies placeholder and are expanded by getOpenedItems into visible
 * replies framed by collapsed previous and next groups, which later open calls replace piece by
 * piece.
 */
package com.m360.android.forum.ui.forum.presenter

import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.CommentItem
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.android.forum.ui.forum.model.OpenReplies
import com.m360.android.forum.ui.forum.model.ReplyItem
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class ForumListManager @Inject constructor() {

    companion object {
        /**
         * Applies to the first entries of the list, which are the most liked ones only right after
         * setComments, since addComment appends without sorting.
         */
        private const val NUMBER_OF_MOST_UPVOTED_COMMENT_TO_OPEN = 3
        private const val NUMBER_OF_OPEN_REPLIES = 4
    }

    /**
     * When this is null, notifyChanges builds the list but drops it.
     */
    var onForumItemsChange: ((List<ForumItem>) -> Unit)? = null

    private var commentAndRepliesList = mutableListOf<CommentAndReplies>()

    fun setComments(comments: List<CommentItem>) {
        // Archived comments are dropped, and the rest are sorted by likeCount descending, with
        // ties going to the earlier postDate first.
        commentAndRepliesList = comments
            .filter { it.archiveDate == null }
            .sortedWith(compareByDescending<CommentItem> { it.likeCount }.thenBy { it.postDate })
            .map {
                // A comment without replies gets no reply items at all, so later open calls have
                // nothing to expand for it.
                CommentAndReplies(
                    comment = it,
                    replyItems = if (it.replies.isEmpty()) emptyList() else listOf(OpenReplies(it))
                )
            }
            .toMutableList()

        notifyChanges()
    }

    fun openMostUpVotedComments() {
        commentAndRepliesList
            .take(NUMBER_OF_MOST_UPVOTED_COMMENT_TO_OPEN)
            .forEach { commentAndReplies ->
                commentAndReplies.replyItems = getOpenedUpVotedReplies(commentAndReplies.comment)
            }

        notifyChanges()
    }

    private fun getOpenedUpVotedReplies(comment: CommentItem): List<ForumItem> {
        val replies = comment.replies
        // On a like tie the first reply wins, and indexOf finds the first reply equal to it.
        val mostUpvotedReply = replies.maxByOrNull { it.likeCount } ?: return emptyList()

        return getOpenedItems(
            commentId = comment.id,
            replies = replies,
            indexStart = replies.indexOf(mostUpvotedReply),
            count = 1,
        )
    }

    fun openPrevious(collapsedReplies: CollapsedPreviousReplies) {
        // Example: with 7 hidden replies, startIndex is 3, so the last 4 are shown and a new
        // previous group keeps the first 3.
        val startIndex = max(0, collapsedReplies.hiddenReplies.size - NUMBER_OF_OPEN_REPLIES)

        replaceCollapsedReplies(
            commentId = collapsedReplies.commentId,
            collapsedReplies = collapsedReplies,
            hiddenReplies = collapsedReplies.hiddenReplies,
            startIndex = startIndex,
        )
    }

    fun openNext(collapsedReplies: CollapsedNextReplies) {
        // Shows the first 4 hidden replies, and any rest becomes a smaller next group after them.
        replaceCollapsedReplies(
            commentId = collapsedReplies.commentId,
            collapsedReplies = collapsedReplies,
            hiddenReplies = collapsedReplies.hiddenReplies,
            startIndex = 0,
        )
    }

    private fun replaceCollapsedReplies(
        commentId: String,
        collapsedReplies: ForumItem,
        hiddenReplies: List<ReplyItem>,
        startIndex: Int,
    ) {
        val commentAndReplies = getByCommentId(commentAndRepliesList, commentId)
        // Only the item equal to the collapsed group is swapped for its expansion, so the order of
        // the items around it is kept.
        val newReplies = commentAndReplies.replyItems.flatMap { forumItem ->
            if (forumItem == collapsedReplies) {
                getOpenedItems(
                    commentId = commentId,
                    replies = hiddenReplies,
                    indexStart = startIndex,
                    count = NUMBER_OF_OPEN_REPLIES,
                )
            } else {
                listOf(forumItem)
            }
        }

        commentAndReplies.replyItems = newReplies
        notifyChanges()
    }

    fun openRepliesOfComment(commentId: String) {
        val commentAndReplies = getByCommentId(commentAndRepliesList, commentId)
        // Each existing item is swapped for the last four replies. Example: with 6 replies,
        // indexStart is 2 and count 4, giving a previous group of 2 and then replies 2 to 5. With
        // 3 replies, all are shown and no groups are made.
        val newReplies = commentAndReplies.replyItems.flatMap { forumItem ->
            val replies = commentAndReplies.comment.replies
            getOpenedItems(
                commentId = commentId,
                replies = replies,
                indexStart = max(0, replies.size - NUMBER_OF_OPEN_REPLIES),
                count = min(replies.size, NUMBER_OF_OPEN_REPLIES),
            )
        }

        commentAndReplies.replyItems = newReplies
        notifyChanges()
    }

    fun addComment(comment: CommentItem) {
        val commentAndReplies = CommentAndReplies(
            comment = comment,
            replyItems = if (comment.replies.isEmpty()) emptyList() else listOf(OpenReplies(comment)),
        )
        // Appended after the sorted comments, and not placed by like count.
        commentAndRepliesList.add(commentAndReplies)
        notifyChanges()
    }

    fun addReply(commentId: String, reply: ReplyItem) {
        val commentAndReplies = getByCommentId(commentAndRepliesList, commentId)
        // The reply goes into the comment's own replies list, so getCommentReplyCount counts it,
        // and is also shown after whatever items are currently displayed.
        commentAndReplies.comment.replies.add(reply)
        commentAndReplies.replyItems = commentAndReplies.replyItems + reply
        notifyChanges()
    }

    // Shows `count` replies from `indexStart`, with collapsed groups for the hidden ones before and after.
    private fun getOpenedItems(
        commentId: String,
        replies: List<ReplyItem>,
        indexStart: Int,
        count: Int,
    ): List<ForumItem> {
        val previous = CollapsedPreviousReplies(
            commentId = commentId,
            hiddenReplies = replies.take(indexStart),
        ).takeIf { it.hiddenReplies.isNotEmpty() }
        val next = CollapsedNextReplies(
            commentId = commentId,
            hiddenReplies = replies.drop(indexStart + count),
        ).takeIf { it.hiddenReplies.isNotEmpty() }
        // Example: 10 replies, indexStart 6, count 4 gives a previous group of 6, replies 6 to 9,
        // and no next group.
        val openedItems = replies.drop(indexStart).take(count)
        return listOfNotNull(previous) + openedItems + listOfNotNull(next)
    }

    fun updateCommentLiked(commentId: String, liked: Boolean) {
        val commentAndReplies = getByCommentId(commentAndRepliesList, commentId)
        // The count moves by one either way, and the comment keeps its place in the list.
        commentAndReplies.comment = commentAndReplies.comment.copy(
            liked = liked,
            likeCount = commentAndReplies.comment.likeCount + getLikeCountDiff(liked),
        )
        notifyChanges()
    }

    fun updateReplyLiked(replyId: String, liked: Boolean) {
        // Only displayed reply items are searched, so a reply still hidden inside a collapsed
        // group makes first throw NoSuchElementException.
        val commentAndReplies = commentAndRepliesList.first { replyId in it.replyItems.map { it.id } }
        val i = commentAndReplies.replyItems.indexOfFirst { it.id == replyId }
        val reply = commentAndReplies.replyItems[i] as ReplyItem
        val updatedReply = reply.copy(
            liked = liked,
            likeCount = reply.likeCount + getLikeCountDiff(liked),
        )
        commentAndReplies.replyItems = commentAndReplies.replyItems.toMutableList().apply {
            this[i] = updatedReply
        }
        notifyChanges()
    }

    private fun notifyChanges() {
        // Each comment is followed directly by its own reply items.
        val forumItems = commentAndRepliesList.flatMap { listOf(it.comment) + it.replyItems }
        onForumItemsChange?.invoke(forumItems)
    }

    fun getCommentReplyCount(commentId: String): Int {
        return getByCommentId(commentAndRepliesList, commentId).comment.replies.size
    }

    private fun getByCommentId(
        commentAndReplies: List<CommentAndReplies>,
        commentId: String,
    ): CommentAndReplies {
        // Throws NoSuchElementException when no comment has this id.
        return commentAndReplies.first { it.comment.id == commentId }
    }

    private fun getLikeCountDiff(liked: Boolean) = if (liked) 1 else -1

    /**
     * replyItems may mix an OpenReplies placeholder, collapsed groups and ReplyItem entries.
     */
    private data class CommentAndReplies(
        var comment: CommentItem,
        var replyItems: List<ForumItem>,
    )
}
