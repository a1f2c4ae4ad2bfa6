/*
 * A reply linked to its parent by commentId. It carries the same like and attachment fields as
 * Post, without an archive date, group or replies.
 */
package com.m360.mobile.forum.core.entity

import com.m360.mobile.util.Timestamp

data class Reply(
    val id: String,
    val commentId: String,
    val author: String,
    val postDate: Timestamp? = null,
    val body: PostContent,
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val likingUserIds: List<String> = listOf(),
    val attachmentId: String? = null,
    val company: String? = null
)
