/*
 * Koin definitions for network setup: a preferences-backed ApiEnvironmentRepository, a UrlConfig
 * and an HttpClient.
 */
package com.m360.android.di

import com.m360.android.util.apienvironment.ApiEnvironmentRepository
import com.m360.android.util.apienvironment.SharedPreferencesApiEnvironmentRepository
import com.m360.android.util.apienvironment.urlConfig
import com.m360.mobile.util.network.HttpClient
import com.m360.mobile.util.network.UrlConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The API environment and the HTTP client that every *Api class shares.
 */
val appModule = module {
    // Each of the three definitions is a factory, so every lookup builds a new instance rather
    // than reusing one.
    factory<ApiEnvironmentRepository> { SharedPreferencesApiEnvironmentRepository(androidContext()) }
    factory<UrlConfig> { urlConfig(androidContext(), get()) }
    factory { HttpClient(get()) }
}
