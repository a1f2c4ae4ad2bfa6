package com.m360.mobile.config.data

import com.m360.mobile.config.core.ConfigParameter

/**
 * Values set on this device from the debug settings; null when none is set.
 */
interface DebugConfigSource {
    fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value?
    fun <Value : Any> setValue(parameter: ConfigParameter<Value>, value: Value)
}

/**
 * Values fetched from the remote configuration; the parameter's default when there is none.
 */
interface RemoteConfigSource {
    fun <Value : Any> getValueOrDefault(parameter: ConfigParameter<Value>): Value
}

/**
 * Values shipped with the app; the parameter's default when there is none.
 */
interface HardcodedConfigSource {
    fun <Value : Any> getValueOrDefault(parameter: ConfigParameter<Value>): Value
}
