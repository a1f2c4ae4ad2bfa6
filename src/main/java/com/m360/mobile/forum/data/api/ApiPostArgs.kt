/*
 * Request bodies for creating a post or a reply: a post names its target and context ids, while a
 * reply sends only message, attachment and mentions.
 */
package com.m360.mobile.forum.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiPostArgs(
    val target: Target,
    val message: String,
    val attachmentId: String?,
    val courseId: String?,
    val programId: String?,
    val sessionId: String?,
    val groupId: String?,
    val mentions: List<ApiMention>,
    val emailAlert: Boolean,
    val notifyGuest: Boolean,
    val pinned: Boolean,
) {
    /**
     * The item the post attaches to, given by id and collection name.
     */
    @Serializable
    data class Target(val _id: String, val collection: String)
}

@Serializable
data class ApiReplyArgs(val message: String, val attachmentId: String?, val mentions: List<ApiMention>)
