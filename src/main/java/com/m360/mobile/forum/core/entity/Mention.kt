package com.m360.mobile.forum.core.entity

/**
 * A user or group named in a post; a disabled mention notifies no one.
 */
data class Mention(val id: String, val isGroup: Boolean, val disabled: Boolean)
