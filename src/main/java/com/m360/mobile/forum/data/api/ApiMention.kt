/*
 * Serializable mention, suggestion and better-group shapes of the forum API, with ApiMention
 * converted to the core Mention.
 */
package com.m360.mobile.forum.data.api

import com.m360.mobile.forum.core.entity.Mention
import kotlinx.serialization.Serializable

/**
 * collection is "users" or "groups".
 */
@Serializable
data class ApiMention(val _id: String, val collection: String, val disabled: Boolean)

/**
 * Only "groups" marks a group; any other collection, "users" included, maps to a user mention.
 */
fun ApiMention.toModel(): Mention = Mention(_id, isGroup = collection == "groups", disabled)

@Serializable
data class ApiSuggestion(val _id: String, val name: String, val collection: String, val selectable: Boolean)

/**
 * betterGroup is nullable, and users and groups are never null lists.
 */
@Serializable
data class ApiBetterGroup(val betterGroup: String?, val users: List<ApiMention>, val groups: List<ApiMention>)
