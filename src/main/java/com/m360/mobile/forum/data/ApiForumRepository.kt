/*
 * Adapts ForumApi to the ForumRepository boundary by turning core arguments into API request
 * objects and API payloads into core entities. Each repository method makes one API call and maps
 * only the success side of the returned Either, so errors pass through unchanged. The mapping
 * functions at the end convert a forum, its posts and their replies. A post hands its own id down
 * to its replies, and both posts and replies take their post date from the leading part of their
 * id.
 */
package com.m360.mobile.forum.data

import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.Forum
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.core.entity.PostContent
import com.m360.mobile.forum.core.entity.Reply
import com.m360.mobile.forum.data.api.ApiForum
import com.m360.mobile.forum.data.api.ApiMention
import com.m360.mobile.forum.data.api.ApiPost
import com.m360.mobile.forum.data.api.ApiPostArgs
import com.m360.mobile.forum.data.api.ApiReply
import com.m360.mobile.forum.data.api.ApiReplyArgs
import com.m360.mobile.forum.data.api.ForumApi
import com.m360.mobile.forum.data.api.toModel
import com.m360.mobile.util.Either
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import kotlin.time.DurationUnit
import kotlin.time.toDuration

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
        // New comments are always sent with email alerts and guest notification turned off. On
        // success only the new post's id is returned.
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
        // The reply is attached by passing the parent post id alongside the args. On success only
        // the new reply's id is returned.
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
        return forumApi
            .getForum(collectionId, postCollectionType.toApi())
            .map { apiForum -> apiForum.toModel() }
    }

    override suspend fun getPost(postId: String): Either<Post, Throwable> {
        return forumApi
            .getPost(postId)
            .map { post -> post.toModel() }
    }

    /**
     * Comments and replies share the same like and unlike calls. The "posts" or "replies"
     * collection name tells them apart.
     */
    override suspend fun likeComment(commentId: String): Either<Unit, Throwable> = forumApi.like("posts", commentId)

    override suspend fun unlikeComment(commentId: String): Either<Unit, Throwable> = forumApi.unlike("posts", commentId)

    override suspend fun likeReply(replyId: String): Either<Unit, Throwable> = forumApi.like("replies", replyId)

    override suspend fun unlikeReply(replyId: String): Either<Unit, Throwable> = forumApi.unlike("replies", replyId)

    override suspend fun reportPost(postId: String): Either<Unit, Throwable> = forumApi.report(postId)
}

/**
 * bestGroupId is null when the payload has no best group.
 */
internal fun ApiForum.toModel(): Forum {
    return Forum(
        posts = posts.map { it.toModel() },
        bestGroupId = bestGroup?._id,
    )
}

/**
 * A missing archivedAt gives a null archiveDate, and a null replies list gives no replies. Each
 * reply takes this post's id as its commentId, because the reply payload is not read for it.
 */
internal fun ApiPost.toModel(): Post {
    return Post(
        id = _id,
        author = author,
        postDate = extractPostDateFromId(_id),
        archiveDate = archivedAt?.let { Timestamp.fromIso8601String(it) },
        body = PostContent(
            self = self,
            mentions = mapMentions(mentions),
        ),
        liked = likes.status,
        likeCount = likes.reactorCount,
        likingUserIds = likes.likers,
        attachmentId = attachment?._id,
        company = company,
        groupId = group?._id,
        replies = replies.orEmpty().map { reply ->
            reply.toModel(commentId = _id)
        },
    )
}

/**
 * A null mention list from the API gives an empty list.
 */
private fun mapMentions(mentions: List<ApiMention>?): List<Mention> {
    return mentions.orEmpty().map { it.toModel() }
}

private const val HEXA_RADIX = 16
private const val TIMESTAMP_IN_ID_LENGTH = 8

// The first 8 hex characters of the id hold the creation time in seconds.
private fun extractPostDateFromId(id: String?): Timestamp? {
    // A null id gives a null date. For example, an id beginning "00000010" parses to 16 seconds,
    // and 16 × 1000 gives Timestamp(16000). An id shorter than 8 characters makes substring throw,
    // and non-hex characters make toLong throw.
    return id?.substring(startIndex = 0, TIMESTAMP_IN_ID_LENGTH)
        ?.toLong(HEXA_RADIX)
        ?.times(1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        ?.let { Timestamp(it) }
}

/**
 * commentId is given by the caller, which for posts is the parent post's id. Every other field
 * comes from the reply payload.
 */
internal fun ApiReply.toModel(commentId: String): Reply {
    return Reply(
        id = _id,
        commentId = commentId,
        author = author,
        postDate = extractPostDateFromId(_id),
        body = PostContent(
            self = self,
            mentions = mapMentions(mentions),
        ),
        liked = likes.status,
        likeCount = likes.reactorCount,
        likingUserIds = likes.likers,
        attachmentId = attachment?._id,
        company = company,
    )
}

/**
 * isGroup selects the "groups" collection, otherwise "users". The id and disabled flag are passed
 * through as they are.
 */
internal fun Mention.toApi(): ApiMention {
    return ApiMention(id, collection = if (isGroup) "groups" else "users", disabled)
}
