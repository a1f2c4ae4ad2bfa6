/*
 * The MVP contract of the forum screen. The view only shows rows and opens the reply composer. The
 * presenter is started with one collection and then receives each user action as an id or as a
 * collapsed-replies row.
 */
package com.m360.android.forum.ui.forum

import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.mobile.forum.core.entity.PostCollectionType

interface ForumContract {

    interface View {
        fun showItems(items: List<ForumItem>)

        fun routeToReplyComposer(commentId: String)
    }

    interface Presenter {
        fun start(postCollectionType: PostCollectionType, collectionId: String)

        fun stop()

        fun onReplyRequested(commentId: String)

        fun onPostReported(postId: String)

        fun onCommentLike(commentId: String)

        fun onCommentUnlike(commentId: String)

        fun onReplyLike(replyId: String)

        fun onReplyUnlike(replyId: String)

        fun onOpenRepliesOfComment(commentId: String)

        /**
         * The next and previous actions receive the collapsed row itself rather than an id.
         */
        fun onOpenNext(nextReplies: CollapsedNextReplies)

        fun onOpenPrevious(previousReplies: CollapsedPreviousReplies)
    }
}
