/*
 * Carries the target and optional course and session ids for suggestions.
 */
package com.m360.mobile.forum.core.entity

data class SuggestionContext(
    val targetId: String,
    val targetCollection: PostCollectionType,
    val courseId: String?,
    val programSessionId: String?,
)
