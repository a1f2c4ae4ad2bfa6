/*
 * Checks that loading a media by id answers Success with a subtitle path only when the media has a
 * transcript, and Failure with the server's status when the media is not found. Each call resolves
 * the interactor with get and runs the suspending load to completion with runBlocking.
 */
package com.m360.mobile.media

import com.m360.android.AppTest
import com.m360.mobile.media.core.interactor.LoadMediaContentInteractor
import com.m360.mobile.media.core.interactor.LoadMediaContentInteractor.Request
import com.m360.mobile.media.core.interactor.LoadMediaContentInteractor.Response
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.network.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadMediaContentInteractorTest : AppTest() {
    private fun load(id: String) = runBlocking { get<LoadMediaContentInteractor>().load(Request(Id(id))) }

    @Test
    fun givesTheSubtitleUrlOnlyWhenTheMediaHasOne() {
        // The expected URLs start from the configured media API base, so the assertions hold
        // whatever base the test setup gives.
        val mediaApiUrl = get<UrlConfig>().mediaApiUrl
        val withSubtitle = load("6405a1c0d2b6f1e3a8c94e17") as Response.Success
        assertEquals(
            "$mediaApiUrl/medias/get/videos/6405a1c0d2b6f1e3a8c94e17/transcript?company=6017b500c34bb09ce5bdee55&_=1709633700000",
            withSubtitle.subtitlePath,
        )
        assertEquals(
            "$mediaApiUrl/medias/get/6405a1c0d2b6f1e3a8c94e17?company=6017b500c34bb09ce5bdee55&_=1709633700000",
            withSubtitle.mediaContent.online?.url,
        )
        // This media loads fine but has no transcript, so subtitlePath is null; if a Failure came
        // back, the cast would throw and fail the test.
        assertNull((load("6405a3f4b81c72d95e0a3b68") as Response.Success).subtitlePath)
        // The whole error is compared, so a different error type or status code fails the test.
        assertEquals(M360Error.ApiRequest(404), (load("6405a3f4b81c72d95e0a3b00") as Response.Failure).error)
    }
}
