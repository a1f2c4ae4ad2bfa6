/*
 * Serializable shapes of the forum API's read responses: a forum holds posts, a post may hold
 * replies, and both carry likes, mentions and an optional attachment reference.
 */
package com.m360.mobile.forum.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiForum(val posts: List<ApiPost>, val bestGroup: ApiRef?)

/**
 * mentions and replies are nullable, so code reading them has to handle null as well as an empty
 * list.
 */
@Serializable
data class ApiPost(
    val _id: String,
    val author: String,
    val archivedAt: String?,
    val self: String,
    val mentions: List<ApiMention>?,
    val likes: ApiLikes,
    val attachment: ApiRef?,
    val company: String?,
    val group: ApiRef?,
    val replies: List<ApiReply>?,
)

@Serializable
data class ApiReply(
    val _id: String,
    val author: String,
    val self: String,
    val mentions: List<ApiMention>?,
    val likes: ApiLikes,
    val attachment: ApiRef?,
    val company: String?,
)

/**
 * status tells whether the account user likes it.
 */
@Serializable
data class ApiLikes(val status: Boolean, val reactorCount: Int, val likers: List<String>)

/**
 * A bare reference that holds only the _id of another document.
 */
@Serializable
data class ApiRef(val _id: String)
