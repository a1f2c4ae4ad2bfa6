package com.m360.mobile.forum.data

import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.Forum
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.data.api.ApiPostArgs
import com.m360.mobile.forum.data.api.ApiReplyArgs
import com.m360.mobile.forum.data.api.ForumApi
import com.m360.mobile.util.Either

/**
 * Adapts the core forum calls to ForumApi. Failures from the API pass through the Either
 * unchanged, and only successful results are mapped.
 */
class ApiForumRepository(
    private val forumApi: ForumApi,
) : ForumRepository {
    override suspend fun postComment(
        collectionType: PostCollectionType,
        targetId: String,
        courseId: String?,
        programId: String?,
        pathSessionId: String?,
        groupId: String?,
        message: String,
        attachmentId: String?,
        mentions: List<Mention>,
        isPinned: Boolean,
    ): Either<String, Throwable> {
        // Email alerts and guest notifications are always off for posts sent from here. The path
        // session id is sent as the API's sessionId. Callers get back only the new post's id.
        return forumApi.post(
            postArgs = ApiPostArgs(
                target = ApiPostArgs.Target(targetId, collectionType.toApi()),
                message = message,
                attachmentId = attachmentId,
                courseId = courseId,
                programId = programId,
                sessionId = pathSessionId,
                groupId = groupId,
                mentions = mentions.map { it.toApi() },
                emailAlert = false,
                notifyGuest = false,
                pinned = isPinned,
            ),
        ).map { post -> post._id }
    }

    override suspend fun postReply(
        postId: String,
        message: String,
        attachmentId: String?,
        mentions: List<Mention>,
    ): Either<String, Throwable> {
        // Callers get back only the id of the created reply.
        return forumApi.reply(
            postId = postId,
            replyArgs = ApiReplyArgs(
                message = message,
                attachmentId = attachmentId,
                mentions = mentions.map { it.toApi() },
            ),
        ).map { reply -> reply._id }
    }

    override suspend fun getForum(
        collectionId: String?,
        postCollectionType: PostCollectionType,
    ): Either<Forum, Throwable> {
        // A null collectionId is passed to the API as is.
        return forumApi
            .getForum(collectionId, postCollectionType.toApi())
            .map { apiForum -> apiForum.toModel() }
    }

    override suspend fun getPost(postId: String): Either<Post, Throwable> {
        return forumApi
            .getPost(postId)
            .map { post -> post.toModel() }
    }

    override suspend fun likeComment(commentId: String): Either<Unit, Throwable> = forumApi.like("posts", commentId)

    override suspend fun unlikeComment(commentId: String): Either<Unit, Throwable> = forumApi.unlike("posts", commentId)

    override suspend fun likeReply(replyId: String): Either<Unit, Throwable> = forumApi.like("replies", replyId)

    override suspend fun unlikeReply(replyId: String): Either<Unit, Throwable> = forumApi.unlike("replies", replyId)

    override suspend fun reportPost(postId: String): Either<Unit, Throwable> = forumApi.report(postId)
}
