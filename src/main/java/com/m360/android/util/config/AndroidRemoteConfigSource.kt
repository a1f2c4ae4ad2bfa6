/*
 * Reads config parameters from Firebase Remote Config and converts each value to the type of the
 * parameter's subtype. It only reads what the default Remote Config instance currently holds;
 * nothing here fetches or activates values.
 */
package com.m360.android.util.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter
import com.m360.mobile.config.data.RemoteConfigSource

class AndroidRemoteConfigSource : RemoteConfigSource {

    /**
     * The default Firebase Remote Config instance, obtained once when this source is constructed.
     */
    private val remoteConfig = Firebase.remoteConfig

    override fun <Value : Any> getValueOrDefault(parameter: ConfigParameter<Value>): Value {
        // Only values actually fetched from the remote are used; otherwise the parameter's default applies
        val value: FirebaseRemoteConfigValue? = remoteConfig.getValue(parameter.id)
            .takeIf { it.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE }
        // Remote Config gives numbers as Long, so integer parameters are narrowed with toInt. A
        // branch with no remote value returns the parameter's default.
        @Suppress("UNCHECKED_CAST")
        return when (parameter) {
            is BooleanConfigParameter -> value
                ?.asBoolean() ?: parameter.defaultValue
            is IntConfigParameter -> value
                ?.asLong()?.toInt() ?: parameter.defaultValue
            is StringConfigParameter -> value
                ?.asString() ?: parameter.defaultValue
        } as Value
    }
}
