/*
 * Lets a debug build override config parameters with values kept in the debug shared preferences,
 * and stores those overrides. getValue returns null for a parameter with no stored key, so callers
 * can tell "no override" apart from a stored value. setValue writes the value with the typed put
 * that matches the parameter's subtype.
 */
package com.m360.android.util.config

import android.content.Context
import android.content.SharedPreferences
import com.m360.android.util.apienvironment.createDebugPrefs
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter
import com.m360.mobile.config.data.DebugConfigSource

class AndroidDebugConfigSource(context: Context) : DebugConfigSource {

    private val prefs: SharedPreferences by lazy {
        createDebugPrefs(context)
    }

    override fun <Value : Any> getValue(parameter: ConfigParameter<Value>): Value? {
        // The key is checked first, so the typed getters below run only when a stored value
        // exists.
        if (parameter.id !in prefs) return null

        @Suppress("UNCHECKED_CAST")
        return when (parameter) {
            is BooleanConfigParameter -> prefs.getBoolean(parameter.id, parameter.defaultValue)
            is IntConfigParameter -> prefs.getInt(parameter.id, parameter.defaultValue)
            is StringConfigParameter -> prefs.getString(parameter.id, parameter.defaultValue)
        } as Value?
    }

    override fun <Value : Any> setValue(parameter: ConfigParameter<Value>, value: Value) {
        // Each branch opens its own edit and commits it synchronously. The value is cast to the
        // parameter's type, so an IntConfigParameter expects an Int.
        when (parameter) {
            is BooleanConfigParameter -> prefs.edit().putBoolean(parameter.id, value as Boolean).commit()
            is IntConfigParameter -> prefs.edit().putInt(parameter.id, value as Int).commit()
            is StringConfigParameter -> prefs.edit().putString(parameter.id, value as String).commit()
        }
    }
}
