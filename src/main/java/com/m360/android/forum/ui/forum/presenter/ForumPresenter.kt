/*
 * Loads one forum collection through the interactor and turns its posts and authors into comment
 * and reply items for the list manager, which pushes every change to the view through the callback
 * wired at construction. All work runs in one coroutine scope, so stop() ends any load or request
 * still in flight and drops any started afterwards. A like or unlike updates the list first, then
 * calls the repository, and reverts the list if the call returns Either.Second.
 */
package com.m360.android.forum.ui.forum.presenter

import com.m360.android.forum.ui.forum.ForumContract
import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.CommentItem
import com.m360.android.forum.ui.forum.model.ReplyItem
import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.core.entity.Reply
import com.m360.mobile.forum.core.interactor.GetForumInteractor
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.toId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Loads a forum into the list manager and sends likes, unlikes and reports to the server.
 */
class ForumPresenter(
  private val view: ForumContract.View,
  private val getForumInteractor: GetForumInteractor,
  private val forumRepository: ForumRepository,
  private val listManager: ForumListManager,
) : ForumContract.Presenter {

  /**
   * The SupervisorJob keeps one failing child, such as a report that throws, from cancelling the
   * scope and the other children.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  init {
    // Wired before start() can run, so the items set after loading already reach the view.
    listManager.onForumItemsChange = view::showItems
  }

  override fun start(postCollectionType: PostCollectionType, collectionId: String) {
    scope.launch {
      val response = getForumInteractor.getForum(
        GetForumInteractor.Request(postCollectionType, collectionId, commentId = null)
      )
      // A failure is already reported by the interactor; the list stays empty.
      if (response is GetForumInteractor.Response.Success) {
        // Comments must be set before openMostUpVotedComments, which works on the list just set.
        listManager.setComments(buildCommentItems(response.comments, response.authors))
        listManager.openMostUpVotedComments()
      }
    }
  }

  /**
   * Once cancelled the scope cannot be restarted, so calling start() again on this presenter does
   * nothing.
   */
  override fun stop() = scope.cancel()

  override fun onReplyRequested(commentId: String) = view.routeToReplyComposer(commentId)

  override fun onPostReported(postId: String) {
    scope.launch { forumRepository.reportPost(postId) }
  }

  override fun onCommentLike(commentId: String) =
    sendLike(commentId, true, listManager::updateCommentLiked, forumRepository::likeComment)

  override fun onCommentUnlike(commentId: String) =
    sendLike(commentId, false, listManager::updateCommentLiked, forumRepository::unlikeComment)

  override fun onReplyLike(replyId: String) =
    sendLike(replyId, true, listManager::updateReplyLiked, forumRepository::likeReply)

  override fun onReplyUnlike(replyId: String) =
    sendLike(replyId, false, listManager::updateReplyLiked, forumRepository::unlikeReply)

  override fun onOpenRepliesOfComment(commentId: String) = listManager.openRepliesOfComment(commentId)

  override fun onOpenNext(nextReplies: CollapsedNextReplies) = listManager.openNext(nextReplies)

  override fun onOpenPrevious(previousReplies: CollapsedPreviousReplies) = listManager.openPrevious(previousReplies)

  /**
   * The LikeView has already moved its own count. The list takes the same change (so a rebind
   * shows what the LikeView shows) on the next main-thread turn, never during the tap, and takes
   * it back when the server refuses it.
   */
  private fun sendLike(
    id: String,
    liked: Boolean,
    updateList: (String, Boolean) -> Unit,
    send: suspend (String) -> Either<Unit, Throwable>,
  ) {
    scope.launch {
      updateList(id, liked)
      // Either.Second carries the Throwable; for example, a like sets the item liked, the server
      // refuses, and the item is set back to not liked.
      if (send(id) is Either.Second) updateList(id, !liked)
    }
  }
}

/**
 * Keeps the posts' order, one item per post.
 */
internal fun buildCommentItems(
  posts: List<Post>,
  authors: Map<Id<User>, User>,
): List<CommentItem> = posts.map { it.toCommentItem(authors) }

private fun Post.toCommentItem(
  authors: Map<Id<User>, User>,
): CommentItem = CommentItem(
  id = id,
  author = authors.getValue(author.toId()).let {
    CommentItem.Author(
      id = it.id.raw,
      name = it.name,
      job = it.job
    )
  },
  postDate = postDate?.milliseconds?.let { DateTime(it) },
  archiveDate = archiveDate,
  body = body,
  liked = liked,
  likeCount = likeCount,
  likingUserIds = likingUserIds,
  attachmentId = attachmentId,
  company = company,
  groupId = groupId,
  replies = replies
    .map { it.toReplyItem(authors) }
    .toMutableList()
)

private fun Reply.toReplyItem(
  authors: Map<Id<User>, User>,
): ReplyItem = ReplyItem(
  id = id,
  commentId = commentId,
  author = authors.getValue(author.toId()).let {
    // Reply authors carry only id and name, with no job.
    ReplyItem.Author(
      id = it.id.raw,
      name = it.name
    )
  },
  postDate = postDate?.milliseconds?.let { DateTime(it) },
  body = body,
  liked = liked,
  likeCount = likeCount,
  likingUserIds = likingUserIds,
  attachmentId = attachmentId,
  company = company
)
