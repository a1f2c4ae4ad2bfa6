/*
 * Holds a boolean config flag for path certificates, default false.
 */
package com.m360.mobile.path.config

import com.m360.mobile.config.core.BooleanConfigParameter

object PathConfig {
    val isCertificateEnabled = BooleanConfigParameter("path_certificate_enabled", false)
}
