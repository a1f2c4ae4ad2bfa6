/*
 * Reads config parameters from Android resources bundled with the app, and falls back to each
 * parameter's default when no resource matches. The parameter's id is used as the resource name,
 * and its subtype picks the resource type. For example, a BooleanConfigParameter with id "x" is
 * read from the bool resource named x in the app's own package.
 */
package com.m360.android.util.config

import android.content.Context
import android.content.res.Resources
import com.m360.mobile.config.core.BooleanConfigParameter
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter
import com.m360.mobile.config.data.HardcodedConfigSource
import com.m360.mobile.util.log.log

class AndroidHardcodedConfigSource(
    private val context: Context,
) : HardcodedConfigSource {

    private val resources = context.resources

    override fun <Value : Any> getValueOrDefault(parameter: ConfigParameter<Value>): Value {
        @Suppress("UNCHECKED_CAST")
        return when (parameter) {
            is BooleanConfigParameter -> getOrDefault(parameter) { resId ->
                resources.getBoolean(resId)
            }
            is IntConfigParameter -> getOrDefault(parameter) { resId ->
                resources.getInteger(resId)
            }
            is StringConfigParameter -> getOrDefault(parameter) { resId ->
                resources.getString(resId)
            }
        } as Value
    }

    /**
     * When no resource matches, getIdentifier returns 0 and the getter then throws
     * Resources.NotFoundException. The exception is caught and logged, and the parameter default
     * is returned.
     */
    private fun <Value> getOrDefault(
        parameter: ConfigParameter<Value>,
        getter: (Int) -> Value,
    ): Value {
        return try {
            getResourceId(parameter).let(getter)
        } catch (e: Resources.NotFoundException) {
            log(e)
            parameter.defaultValue
        }
    }

    private fun <Value> getResourceId(parameter: ConfigParameter<Value>): Int {
        return resources.getIdentifier(
            parameter.id,
            getResourceType(parameter),
            context.packageName,
        )
    }

    /**
     * These are the resource type names getIdentifier expects, one for each of the three parameter
     * subtypes.
     */
    private fun <Value> getResourceType(parameter: ConfigParameter<Value>): String {
        return when (parameter) {
            is BooleanConfigParameter -> "bool"
            is IntConfigParameter -> "integer"
            is StringConfigParameter -> "string"
        }
    }
}
