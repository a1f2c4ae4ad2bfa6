package com.m360.android.util.apienvironment

import android.content.Context
import com.m360.android.R
import com.m360.mobile.util.network.UrlConfig

/**
 * The servers of an environment. A container runs on this machine; the other environments' base
 * URLs are settings (string resources). No environment chosen means production.
 */
fun urlConfig(context: Context, repository: ApiEnvironmentRepository): UrlConfig {
    val baseUrl = when (val environment = repository.getApiEnvironment()) {
        is ApiEnvironment.Container -> "http://localhost:${environment.port}"
        is ApiEnvironment.MoocContainer -> "http://localhost:${environment.port}"
        ApiEnvironment.Staging -> context.getString(R.string.api_base_url_staging)
        ApiEnvironment.LvmhSandbox -> context.getString(R.string.api_base_url_lvmh_sandbox)
        ApiEnvironment.Production, null -> context.getString(R.string.api_base_url_production)
    }
    return UrlConfig(apiUrl = "$baseUrl/api", mediaApiUrl = "$baseUrl/media", richTextBaseUrl = baseUrl)
}
