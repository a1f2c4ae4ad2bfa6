/*
 * A top-level forum post with its content, like state and nested replies. Only id, author and body
 * have no defaults.
 */
package com.m360.mobile.forum.core.entity

import com.m360.mobile.util.Timestamp

/**
 * likeCount and likingUserIds are separate fields, and nothing here keeps the count equal to the
 * list size.
 */
data class Post(
    val id: String,
    val author: String,
    val postDate: Timestamp? = null,
    val archiveDate: Timestamp? = null,
    val body: PostContent,
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val likingUserIds: List<String> = listOf(),
    val attachmentId: String? = null,
    val company: String? = null,
    val groupId: String? = null,
    val replies: List<Reply> = listOf()
)
