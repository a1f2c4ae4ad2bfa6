/*
 * Pairs a forum's posts with an optional best group id.
 */
package com.m360.mobile.forum.core.entity

data class Forum(val posts: List<Post>, val bestGroupId: String?)
