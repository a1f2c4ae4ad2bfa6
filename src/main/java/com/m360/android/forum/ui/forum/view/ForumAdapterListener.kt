/*
 * Receives row events from the forum recycler adapter and splits them two ways. Taps that open
 * another screen, such as mentions, user names and long presses on likes, go through the flow
 * controller and are all ignored while isRedirectionAllowed is false. Replies, reports, likes and
 * opening of collapsed replies always go to the presenter, whatever the flag. One instance lives
 * per fragment scope and shares the injected presenter.
 */
package com.m360.android.forum.ui.forum.view

import android.app.Activity
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.forum.R
import com.m360.android.forum.ui.forum.ForumContract
import com.m360.android.forum.ui.forum.ForumFlowController
import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.CommentItem
import com.m360.android.forum.ui.forum.model.OpenReplies
import com.m360.android.forum.ui.forum.view.adapter.ForumRecyclerAdapter
import com.m360.android.util.di.FragmentScoped
import com.m360.mobile.forum.core.entity.Mention
import javax.inject.Inject

/**
 * Listener for a forum's recycler view.
 * It forwards actions to the presenter or routes to other screens.
 */
@FragmentScoped
internal class ForumAdapterListener @Inject constructor(
  private val activity: Activity,
  private val flowController: ForumFlowController,
  private val forumPresenter: ForumContract.Presenter,
  private val resourcesRepository: ResourcesRepository
) : ForumRecyclerAdapter.Listener {

  /**
   * Whether clicks may route to other screens.
   */
  var isRedirectionAllowed = true

  /**
   * The mention id is passed on as a user id.
   */
  override fun onUserMentionClick(mention: Mention) {
    if (isRedirectionAllowed) {
      flowController.routeToUser(
        currentActivity = activity,
        userId = mention.id
      )
    }
  }

  /**
   * Here the mention id is passed on as a group id.
   */
  override fun onGroupMentionClick(mention: Mention) {
    if (isRedirectionAllowed) {
      flowController.routeToGroup(
        currentActivity = activity,
        groupId = mention.id
      )
    }
  }

  override fun onUserClick(userId: String) {
    if (isRedirectionAllowed) {
      flowController.routeToUser(
        currentActivity = activity,
        userId = userId
      )
    }
  }

  /**
   * An empty list is skipped, so no empty user list opens; the size picks the plural form and also
   * fills in the number, so 3 users gives the form for 3 showing the number 3.
   */
  override fun onLikeLongClick(likingUserIds: List<String>) {
    if (isRedirectionAllowed && likingUserIds.isNotEmpty()) {
      // The liking user ids themselves are passed as the list endpoint.
      flowController.routeToUserList(
        currentActivity = activity,
        title = resourcesRepository.getString(R.string.like_user_list_title),
        subtitle = resourcesRepository.getQuantityString(
          R.plurals.like_user_list_subtitle,
          likingUserIds.size,
          likingUserIds.size
        ),
        userListEndpoint = likingUserIds
      )
    }
  }

  /**
   * This and the handlers below ignore isRedirectionAllowed, so they still work while routing is
   * blocked.
   */
  override fun onReplyClick(comment: CommentItem) {
    forumPresenter.onReplyRequested(comment.id)
  }

  override fun onReportClick(postId: String) {
    forumPresenter.onPostReported(postId)
  }

  override fun onCommentLike(commentId: String) {
    forumPresenter.onCommentLike(commentId)
  }

  override fun onCommentUnlike(commentId: String) {
    forumPresenter.onCommentUnlike(commentId)
  }

  override fun onReplyLike(replyId: String) {
    forumPresenter.onReplyLike(replyId)
  }

  override fun onReplyUnlike(replyId: String) {
    forumPresenter.onReplyUnlike(replyId)
  }

  /**
   * Only the comment id reaches the presenter; the rest of the OpenReplies item is not used.
   */
  override fun onOpenRepliesClick(openReplies: OpenReplies) {
    forumPresenter.onOpenRepliesOfComment(openReplies.commentId)
  }

  override fun onOpenNextClick(nextReplies: CollapsedNextReplies) {
    forumPresenter.onOpenNext(nextReplies)
  }

  override fun onOpenPreviousClick(previousReplies: CollapsedPreviousReplies) {
    forumPresenter.onOpenPrevious(previousReplies)
  }
}
