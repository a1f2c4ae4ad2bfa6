package com.m360.mobile.config.core

/**
 * A feature setting: its id names the debug preference, the remote key and the hardcoded resource;
 * the default applies when no source has a value.
 */
sealed class ConfigParameter<Value> {
    abstract val id: String
    abstract val defaultValue: Value
}

data class BooleanConfigParameter(
    override val id: String,
    override val defaultValue: Boolean,
) : ConfigParameter<Boolean>()

data class IntConfigParameter(
    override val id: String,
    override val defaultValue: Int,
) : ConfigParameter<Int>()

data class StringConfigParameter(
    override val id: String,
    override val defaultValue: String,
) : ConfigParameter<String>()
