package com.m360.android.util.apienvironment

/**
 * Which server the app talks to (a debug setting).
 */
interface ApiEnvironmentRepository {
    fun getApiEnvironment(): ApiEnvironment?
    fun setApiEnvironment(environment: ApiEnvironment)
    fun getLastSetApiEnvironmentContainerPort(): Int?
    fun getLastSetApiEnvironmentMoocContainerPort(): Int?
}
