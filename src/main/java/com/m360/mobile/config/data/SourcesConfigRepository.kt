package com.m360.mobile.config.data

import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter

/**
 * A debug value wins, then a remote one, then the hardcoded one, then the parameter's default. The
 * remote source is asked with the hardcoded value as default, and the hardcoded source falls back
 * to the parameter's own default.
 */
class SourcesConfigRepository(
    private val debugConfigSource: DebugConfigSource,
    private val remoteConfigSource: RemoteConfigSource,
    private val hardcodedConfigSource: HardcodedConfigSource,
) : ConfigRepository {
    override fun <Value : Any> getConfigValue(parameter: ConfigParameter<Value>): Value =
        debugConfigSource.getValue(parameter)
            ?: remoteConfigSource.getValueOrDefault(
                parameter.withDefault(hardcodedConfigSource.getValueOrDefault(parameter)),
            )

    @Suppress("UNCHECKED_CAST")
    private fun <Value : Any> ConfigParameter<Value>.withDefault(value: Value): ConfigParameter<Value> =
        when (this) {
            is BooleanConfigParameter -> copy(defaultValue = value as Boolean)
            is IntConfigParameter -> copy(defaultValue = value as Int)
            is StringConfigParameter -> copy(defaultValue = value as String)
        } as ConfigParameter<Value>
}
