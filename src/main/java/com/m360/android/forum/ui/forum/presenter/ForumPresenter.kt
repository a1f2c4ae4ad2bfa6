package com.m360.android.forum.ui.forum.presenter

import com.m360.android.forum.ui.forum.model.CommentItem
import com.m360.android.forum.ui.forum.model.ReplyItem
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.Reply
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import org.joda.time.DateTime

/**
 * Every author of every post and reply must be a key in authors, or getValue throws
 * NoSuchElementException.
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
      fullName = it.name,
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
    ReplyItem.Author(
      id = it.id.raw,
      fullName = it.name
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
