/*
 * Starts the app's dependency graph. On creation it sets up shared resources, then starts Koin
 * with this Application as its Android context and the thirteen modules listed below. After that,
 * any Koin lookup in the process can resolve the types those modules declare.
 */
package com.m360.android

import android.app.Application
import com.m360.android.di.appModule
import com.m360.android.forum.di.forumUiModule
import com.m360.android.util.config.di.configModule
import com.m360.mobile.account.di.accountModule
import com.m360.mobile.challenge.di.challengeModule
import com.m360.mobile.course.di.courseModule
import com.m360.mobile.database.di.databaseModule
import com.m360.mobile.forum.di.forumModule
import com.m360.mobile.media.di.mediaModule
import com.m360.mobile.path.di.pathModule
import com.m360.mobile.player.di.playerModule
import com.m360.mobile.user.di.userModule
import com.m360.mobile.util.ui.initResources
import com.m360.mobile.validations.di.validationsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Builds the app's object graph.
 */
class M360Application : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs before startKoin, so it gets the Application directly and not through the graph.
        initResources(this)
        startKoin {
            // Registers this Application so module definitions can fetch it with androidContext(),
            // as appModule and forumUiModule do.
            androidContext(this@M360Application)
            // All listed modules are loaded together, so a definition in one module can get() a
            // type declared in another.
            modules(
                appModule,
                courseModule,
                databaseModule,
                accountModule,
                userModule,
                forumModule,
                playerModule,
                pathModule,
                configModule,
                mediaModule,
                challengeModule,
                validationsModule,
                forumUiModule,
            )
        }
    }
}
