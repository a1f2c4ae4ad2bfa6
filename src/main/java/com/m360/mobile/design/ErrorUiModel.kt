/*
 * Turns an M360Error into an ErrorUiModel whose message is Strings.format applied to one of three
 * keys chosen from the error.
 */
package com.m360.mobile.design

import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.ui.Strings

data class ErrorUiModel(val message: String)

class ErrorUiModelMapper {
    fun mapError(error: M360Error): ErrorUiModel = ErrorUiModel(
        message = Strings.format(
            when {
                error is M360Error.Network -> "error_network"
                // Only an error equal to ApiRequest(404) gets error_not_found; every other case
                // falls to error_unknown.
                error == M360Error.ApiRequest(404) -> "error_not_found"
                else -> "error_unknown"
            },
        ),
    )
}
