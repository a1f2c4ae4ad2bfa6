/*
 * Koin bindings for the three config sources and the repository that combines them. Each binding
 * is a factory, so every injection builds new instances.
 */
package com.m360.android.util.config.di

import com.m360.android.util.config.AndroidDebugConfigSource
import com.m360.android.util.config.AndroidHardcodedConfigSource
import com.m360.android.util.config.AndroidRemoteConfigSource
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.data.DebugConfigSource
import com.m360.mobile.config.data.HardcodedConfigSource
import com.m360.mobile.config.data.RemoteConfigSource
import com.m360.mobile.config.data.SourcesConfigRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val configModule = module {
    // The debug and hardcoded sources take the application context from Koin. androidContext()
    // fails if Koin was started without one.
    factory<DebugConfigSource> { AndroidDebugConfigSource(androidContext()) }
    factory<RemoteConfigSource> { AndroidRemoteConfigSource() }
    factory<HardcodedConfigSource> { AndroidHardcodedConfigSource(androidContext()) }
    factory<ConfigRepository> {
        // Each get() resolves a source from the factories above, so every repository receives
        // fresh source instances.
        SourcesConfigRepository(
            debugConfigSource = get(),
            remoteConfigSource = get(),
            hardcodedConfigSource = get(),
        )
    }
}
