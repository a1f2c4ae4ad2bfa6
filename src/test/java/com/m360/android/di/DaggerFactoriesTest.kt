/*
 * Checks that generated Dagger factories build their objects from the providers handed to them.
 * Each provider is an Asked, which records itself when it is made and again whenever its get()
 * runs. assertBuilds calls a factory twice and checks three things: creating it asked nothing,
 * each call asked the expected providers in order, and the two objects differ. Providers written
 * as Asked { get() } take their object from the app's Koin graph.
 */
package com.m360.android.di

import com.m360.android.AppTest
import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher
import com.m360.android.navigation.utils.createpostbar.CreatePostBarContract
import com.m360.android.navigation.utils.createpostbar.CreatePostBarPresenter_Factory
import com.m360.android.offline.OfflineAnalytics
import com.m360.android.offline.download.DownloadCenter
import com.m360.android.offline.download.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.downloadManager.DownloadManager
import com.m360.android.offline.download.downloaders.CourseDownloader
import com.m360.android.offline.download.downloaders.ElementDownloader
import com.m360.android.offline.download.downloaders.PathDownloader_Factory
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement
import com.m360.android.offline.ui.path.PathDownloadPresenter_Factory
import com.m360.android.player.analytics.PlayerAnalyticsImpl
import com.m360.android.player.correction.CorrectionContract
import com.m360.android.player.correction.presenter.CorrectionPresenter_Factory
import com.m360.android.player.correction.presenter.CorrectionUiModelMapper_Factory
import com.m360.android.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.android.player.courseelements.ui.decription.presenter.DescriptionAndMediaUiModelMapper
import com.m360.android.richtext.RichTextParser
import com.m360.android.player.correction.presenter.CorrectionUiModelMapper
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.forum.core.interactor.LoadCreatePostInteractor
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.player.courseelements.core.interactor.GetCorrectionInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementContract
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaggerFactoriesTest : AppTest() {
    /**
     * Every Asked created since the last assertBuilds, in creation order; this is the default
     * expected list.
     */
    private val made = mutableListOf<Asked<*>>()
    /**
     * Every Asked whose get() ran, in call order; it is empty between checks.
     */
    private val asks = mutableListOf<Asked<*>>()

    /**
     * Asked is an inner class, so its init and get can reach the made and asks lists of the
     * running test.
     */
    private inner class Asked<T>(private val make: () -> T) : Provider<T> {
        // Because arguments are evaluated left to right, the order of the arguments to create
        // fixes the default expected order.
        init { made += this }
        override fun get(): T = make().also { asks += this }
    }

    /** create() asks nothing; each get() asks [asked] (all providers made for it), in order, and builds a new object. */
    private fun <T> assertBuilds(factory: Factory<T>, asked: List<Asked<*>> = made.toList()): T {
        // Building the providers and calling create must not have asked any provider yet.
        assertEquals(emptyList<Asked<*>>(), asks)
        val built = factory.get()
        // Two calls give different objects, so the factory builds a new one on each get.
        assertNotSame(built, factory.get())
        // Each call asks the list once, so two calls record it twice; four providers, for example,
        // give eight entries.
        assertEquals(asked + asked, asks)
        // Clearing both lists lets the next factory's providers start fresh.
        made.clear()
        asks.clear()
        return built
    }

    /** Each factory builds its object from its providers; `Asked { get() }` takes the object from the app's graph. */
    @Test
    fun factoriesBuildFromTheirProviders() {
        // A provider body that fails the test with IllegalStateException if the factory ever asks
        // it.
        val never = { error("asked") }
        assertBuilds(
            CreatePostBarPresenter_Factory.create(
                Asked { object : CreatePostBarContract.View {} },
                Asked { LoadCreatePostInteractor() }, Asked { get() }, Asked { MainScope() },
            ),
        )
        // only the description mapper is asked: the seven correction mappers pass through unasked
        val description = Asked { DescriptionAndMediaUiModelMapper() }
        // Only description is expected, so any ask of the seven never providers throws.
        val mapper = assertBuilds(
            CorrectionUiModelMapper_Factory.create(
                description, Asked(never), Asked(never), Asked(never), Asked(never), Asked(never), Asked(never), Asked(never),
            ),
            listOf(description),
        )
        // The mapper built above serves as the provider for this argument.
        assertBuilds(
            CorrectionPresenter_Factory.create(
                Asked { MainScope() }, Asked { object : CorrectionContract.View {} },
                Asked { mapper }, Asked { CourseElementErrorViewMapper() },
                Asked { object : CourseElementContract.Navigator {} },
                Asked { GetCorrectionInteractor() }, Asked { PlayerAnalyticsImpl() },
            ),
        )
        // The built downloader is handed to the path download presenter's factory below.
        val downloader = assertBuilds(
            PathDownloader_Factory.create(
                Asked { get() }, Asked { RichTextParser() }, Asked { DownloadManager() },
                Asked { GlobalDownloadNotificationHandler() }, Asked { DiskSpaceWatcher() },
                Asked { get() },
                Asked { object : OfflineContentRepository {} },
                Asked { get() }, Asked { get() },
                Asked { object : AttemptRepository {} }, Asked { CourseDownloader() },
                Asked { ElementDownloader() }, Asked { DeleteOfflineCourse() }, Asked { DeleteOfflineElement() },
            ),
        )
        // Asked { downloader } returns the same object each time, so the two distinct presenters
        // must come from the factory itself.
        assertBuilds(
            PathDownloadPresenter_Factory.create(
                Asked { DownloadCenter() }, Asked { downloader },
                Asked { object : OfflineServiceLauncher {} }, Asked { OfflineAnalytics() },
            ),
        )
    }
}
