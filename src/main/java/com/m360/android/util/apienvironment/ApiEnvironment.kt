package com.m360.android.util.apienvironment

/**
 * Sealed, so every when over an environment must handle each case, and each case needs a stored
 * name.
 */
sealed class ApiEnvironment {

    object Production : ApiEnvironment()

    object Staging : ApiEnvironment()

    /**
     * Connect to a local container
     *
     * @param[port] The port of the container
     */
    data class Container(val port: Int) : ApiEnvironment()

    /**
     * Connect to a local container
     *
     * @param[port] The port of the container
     */
    data class MoocContainer(val port: Int) : ApiEnvironment()

    object LvmhSandbox: ApiEnvironment()
}
