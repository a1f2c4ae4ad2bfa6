/*
 * Stores the chosen API environment in shared preferences and rebuilds it on read.
 * setApiEnvironment writes a name key, plus a separate port key for each of the two container
 * variants. getApiEnvironment maps the stored name back to an ApiEnvironment and, for a container
 * variant, joins it with the matching port. Ports are kept under their own keys, so they remain
 * stored after a switch to a non-container environment.
 */
package com.m360.android.util.apienvironment

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class SharedPreferencesApiEnvironmentRepository @Inject constructor(
    context: Context,
) : ApiEnvironmentRepository {

    /**
     * Built on first use rather than in the constructor, so creating the repository does not read
     * the preferences.
     */
    private val prefs: SharedPreferences by lazy {
        createDebugPrefs(context)
    }

    override fun getApiEnvironment(): ApiEnvironment? {
        // Returns null when no name is stored or the name matches none of the constants. A
        // container name whose port is missing or not positive also gives null.
        return when (prefs.getString(DEBUG_API_ENVIRONMENT_NAME, null)) {
            API_ENVIRONMENT_NAME_PRODUCTION -> ApiEnvironment.Production
            API_ENVIRONMENT_NAME_STAGING -> ApiEnvironment.Staging
            API_ENVIRONMENT_NAME_LVMH -> ApiEnvironment.LvmhSandbox
            API_ENVIRONMENT_NAME_CONTAINER -> getLastSetApiEnvironmentContainerPort()?.let {
                ApiEnvironment.Container(it)
            }
            API_ENVIRONMENT_NAME_MOOC_CONTAINER -> getLastSetApiEnvironmentMoocContainerPort()?.let {
                ApiEnvironment.MoocContainer(it)
            }
            else -> null
        }
    }

    override fun setApiEnvironment(environment: ApiEnvironment) {
        val name = when (environment) {
            ApiEnvironment.Production -> API_ENVIRONMENT_NAME_PRODUCTION
            ApiEnvironment.Staging -> API_ENVIRONMENT_NAME_STAGING
            ApiEnvironment.LvmhSandbox -> API_ENVIRONMENT_NAME_LVMH
            is ApiEnvironment.Container -> API_ENVIRONMENT_NAME_CONTAINER
            is ApiEnvironment.MoocContainer -> API_ENVIRONMENT_NAME_MOOC_CONTAINER
        }
        // The apply block is Kotlin's scope function on the editor, not Editor.apply, so every put
        // goes into one edit that commit writes synchronously. Choosing a non-container
        // environment leaves the earlier port keys untouched.
        prefs.edit()
            .putString(DEBUG_API_ENVIRONMENT_NAME, name)
            .apply {
                if (environment is ApiEnvironment.Container) {
                    putInt(DEBUG_API_ENVIRONMENT_CONTAINER_PORT, environment.port)
                }
                if (environment is ApiEnvironment.MoocContainer) {
                    putInt(DEBUG_API_ENVIRONMENT_MOOC_CONTAINER_PORT, environment.port)
                }
            }
            .commit()
    }

    /**
     * A missing key reads as -1, and takeIf turns that, or any stored value of 0 or below, into
     * null; a stored 8080 returns 8080.
     */
    override fun getLastSetApiEnvironmentContainerPort(): Int? =
        prefs.getInt(DEBUG_API_ENVIRONMENT_CONTAINER_PORT, -1).takeIf { it > 0 }

    override fun getLastSetApiEnvironmentMoocContainerPort(): Int? =
        prefs.getInt(DEBUG_API_ENVIRONMENT_MOOC_CONTAINER_PORT, -1).takeIf { it > 0 }

    companion object {
        internal const val DEBUG_PREFS_NAME = "debug_prefs"
        private const val DEBUG_API_ENVIRONMENT_NAME = "debug_api_environment_name"
        private const val DEBUG_API_ENVIRONMENT_CONTAINER_PORT = "debug_api_environment_container_port"
        private const val DEBUG_API_ENVIRONMENT_MOOC_CONTAINER_PORT = "debug_api_environment_mooc_container_port"

        private const val API_ENVIRONMENT_NAME_PRODUCTION = "production"
        private const val API_ENVIRONMENT_NAME_STAGING = "staging"
        private const val API_ENVIRONMENT_NAME_CONTAINER = "container"
        private const val API_ENVIRONMENT_NAME_MOOC_CONTAINER = "mooc_container"
        private const val API_ENVIRONMENT_NAME_LVMH = "lvmh"
    }
}
