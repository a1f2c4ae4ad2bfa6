/*
 * A single mention suggestion, flagged as a group or not and as selectable or not.
 */
package com.m360.mobile.forum.core.entity

data class Suggestion(val id: String, val name: String, val selectable: Boolean, val isGroup: Boolean)
