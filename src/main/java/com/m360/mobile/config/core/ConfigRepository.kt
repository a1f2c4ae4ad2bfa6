/*
 * Contract that returns a config parameter's resolved value, which is never null.
 */
package com.m360.mobile.config.core

interface ConfigRepository {
    fun <Value : Any> getConfigValue(parameter: ConfigParameter<Value>): Value
}
