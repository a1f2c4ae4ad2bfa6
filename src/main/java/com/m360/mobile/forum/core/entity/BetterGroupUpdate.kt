/*
 * Holds an optional group id and the set of mention ids to disable. Both default to empty values.
 */
package com.m360.mobile.forum.core.entity

data class BetterGroupUpdate(val betterGroupId: String? = null, val disabledMentions: Set<String> = setOf())
