package com.m360.mobile.forum.data

import com.m360.mobile.forum.core.entity.Forum
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.PostContent
import com.m360.mobile.forum.core.entity.Reply
import com.m360.mobile.forum.data.api.ApiForum
import com.m360.mobile.forum.data.api.ApiMention
import com.m360.mobile.forum.data.api.ApiPost
import com.m360.mobile.forum.data.api.ApiReply
import com.m360.mobile.forum.data.api.toModel
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import kotlin.time.DurationUnit
import kotlin.time.toDuration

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
 * A null mentions list becomes an empty list.
 */
private fun mapMentions(mentions: List<ApiMention>?): List<Mention> {
    return mentions.orEmpty().map { it.toModel() }
}

private const val HEXA_RADIX = 16
private const val TIMESTAMP_IN_ID_LENGTH = 8

// The first 8 hex characters of the id hold the creation time in seconds.
private fun extractPostDateFromId(id: String?): Timestamp? {
    // Example: an id starting "5f5e1000" gives 0x5f5e1000 = 1600000000 seconds, which is
    // 1600000000000 ms. A null id gives null. A non-null id needs at least 8 leading hex
    // characters, or substring or toLong throws.
    return id?.substring(startIndex = 0, TIMESTAMP_IN_ID_LENGTH)
        ?.toLong(HEXA_RADIX)
        ?.times(1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        ?.let { Timestamp(it) }
}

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

internal fun Mention.toApi(): ApiMention {
    // The isGroup flag alone decides whether the mention targets "groups" or "users".
    return ApiMention(id, collection = if (isGroup) "groups" else "users", disabled)
}
