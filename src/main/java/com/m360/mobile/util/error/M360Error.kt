package com.m360.mobile.util.error

import com.m360.mobile.util.log.log

/**
 * The app's failures. An HTTP error status is an ApiRequest with that status.
 */
sealed class M360Error(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    data class ApiRequest(val statusCode: Int) : M360Error("HTTP $statusCode")
    class Network(cause: Throwable) : M360Error(cause.message, cause)
    class Unknown(cause: Throwable) : M360Error(cause.message, cause)
}

fun Throwable.toM360Error(): M360Error = this as? M360Error ?: M360Error.Unknown(this)

fun M360Error.report() = log(this)
