/*
 * Wraps the forum endpoints of HttpClient: each method builds a relative path, sometimes with a
 * query map, and returns the decoded body or the error in an Either. Posts and replies share the
 * like and unlike paths through a collection segment, and getBetterGroup sends mention ids split
 * into users and groups.
 */
package com.m360.mobile.forum.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient

class ForumApi(private val httpClient: HttpClient) {

    /**
     * targetId is nullable and goes into the query map as it is, beside the required
     * targetCollection.
     */
    suspend fun getForum(targetId: String?, targetCollection: String): Either<ApiForum, Throwable> =
        httpClient.get("forum", mapOf("targetId" to targetId, "targetCollection" to targetCollection))

    suspend fun getPost(postId: String): Either<ApiPost, Throwable> = httpClient.get("forum/posts/$postId")

    suspend fun post(postArgs: ApiPostArgs): Either<ApiPost, Throwable> = httpClient.post("forum/posts", postArgs)

    /**
     * A reply is posted under its parent post's id and decodes as an ApiReply, not an ApiPost.
     */
    suspend fun reply(postId: String, replyArgs: ApiReplyArgs): Either<ApiReply, Throwable> =
        httpClient.post("forum/posts/$postId/replies", replyArgs)

    /**
     * collection is "posts" or "replies".
     */
    suspend fun like(collection: String, id: String): Either<Unit, Throwable> = httpClient.post("forum/$collection/$id/like")

    /**
     * Same path as like, sent with DELETE instead of POST.
     */
    suspend fun unlike(collection: String, id: String): Either<Unit, Throwable> = httpClient.delete("forum/$collection/$id/like")

    suspend fun report(postId: String): Either<Unit, Throwable> = httpClient.post("forum/posts/$postId/report")

    /**
     * courseId and programSessionId may be null; section, targetId and targetCollection are always
     * given.
     */
    suspend fun getSuggestions(
        section: String,
        targetId: String,
        targetCollection: String,
        courseId: String?,
        programSessionId: String?,
    ): Either<List<ApiSuggestion>, Throwable> = httpClient.get(
        "forum/mentions/suggestions",
        mapOf(
            "section" to section,
            "targetId" to targetId,
            "targetCollection" to targetCollection,
            "courseId" to courseId,
            "programSessionId" to programSessionId,
        ),
    )

    /**
     * The mention ids go as lists under users and groups, with updateBestGroup as a Boolean beside
     * them.
     */
    suspend fun getBetterGroup(
        currentBestGroup: String?,
        updateBestGroup: Boolean,
        userMentionIds: List<String>,
        groupMentionIds: List<String>,
    ): Either<ApiBetterGroup, Throwable> = httpClient.get(
        "forum/mentions/better-group",
        mapOf(
            "currentBestGroup" to currentBestGroup,
            "updateBestGroup" to updateBestGroup,
            "users" to userMentionIds,
            "groups" to groupMentionIds,
        ),
    )
}
