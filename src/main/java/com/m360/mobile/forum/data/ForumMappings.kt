/*
 * Maps forum values between core and API: each PostCollectionType becomes its plural collection
 * name, and API suggestions become core Suggestion models.
 */
package com.m360.mobile.forum.data

import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.core.entity.Suggestion
import com.m360.mobile.forum.data.api.ApiSuggestion

internal fun PostCollectionType.toApi(): String = when (this) {
    PostCollectionType.Media -> "medias"
    PostCollectionType.Sheet -> "sheets"
    PostCollectionType.Question -> "questions"
}

/**
 * isGroup is true only when collection is exactly "groups"; any other value, "users" included,
 * gives false.
 */
internal fun ApiSuggestion.toModel(): Suggestion = Suggestion(_id, name, selectable, isGroup = collection == "groups")
