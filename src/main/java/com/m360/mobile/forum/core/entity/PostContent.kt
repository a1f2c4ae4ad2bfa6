package com.m360.mobile.forum.core.entity

/**
 * The text of a post or reply (self) and who it mentions.
 */
data class PostContent(val self: String, val mentions: List<Mention>)
