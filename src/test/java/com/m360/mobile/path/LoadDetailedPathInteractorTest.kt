/*
 * Loads one known path and checks that the Success response gathers what its steps refer to:
 * courses, programs, sessions, nested paths, users, certificate data, the chosen path session and
 * its classroom slots, plus three feature flags. A second test turns the certificate flag off
 * through the debug config source before loading. A third test expects an unknown id to fail with
 * the server's 404.
 */
package com.m360.mobile.path

import com.m360.android.AppTest
import com.m360.mobile.config.data.DebugConfigSource
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.path.config.PathConfig
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor.Response
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadDetailedPathInteractorTest : AppTest() {

    /**
     * runBlocking turns the suspending load into a plain call. Each request passes Duration.ZERO
     * as its duration argument. Callers cast the answer to the Response type they expect, so any
     * other answer throws and fails the test.
     */
    private fun load(pathId: String) = runBlocking {
        get<LoadDetailedPathInteractor>().load(LoadDetailedPathInteractor.Request(Id(pathId), Duration.ZERO))
    }

    @Test
    fun `loads what each step holds, a forbidden course from its step`() {
        val response = load(PATH) as Response.Success
        val path = response.detailedPath

        assertEquals("Onboarding - Module 1", path.courses.getValue("63b37000cc3b17e79e777048").name)
        // The server answers 403 for this course: it is built from the step, in the path's company.
        assertEquals(
            Course(Id(FORBIDDEN), "Board Strategy Review", Id("6017b500c34bb09ce5bdee55")),
            path.courses.getValue(FORBIDDEN),
        )
        assertEquals("Field coaching", path.programs.getValue("659f9a40e2b7c1d4a8f35021").name)
        assertEquals(setOf("65a2c3e0d91f4b7a2c8e5f51"), path.sessions.keys)
        // The nested path stored under this id is expected to hold exactly one step.
        assertEquals(1, path.paths.getValue(Id("65a0f2a4c8e14b0f6a2d3e12")).steps.size)
        // Names are compared as a set, so neither their order nor duplicate users affect the
        // result.
        assertEquals(setOf("Chloé Durand", "Emma Bernard"), path.users.values.map { it.name }.toSet())
        assertEquals("Certified sales onboarding", path.certificateOutline?.name)
        assertEquals(1042L, path.certification?.uid)
        // The running assigned session is preferred to the ended one, and its slots are asked for.
        assertEquals("65a0f3d0e5b27c9f14a8d261", response.pathSession?.id?.raw)
        // The slots are compared as an ordered list of raw ids, so the order in which the
        // interactor returns them is part of the check.
        assertEquals(
            listOf("65a10c90c3e57a2b8d4f1ea1", "65eb0d4e3d96bfb231d45a93"),
            path.classroomSlots.getValue("65a10b20f4c9d83e1b6a7c31").map { it.id.raw },
        )
        // A running catalog session is not offered while the assigned one runs.
        assertFalse(response.isSessionAvailable)
        assertTrue(response.isSlotFeatureEnabled)
        assertFalse(response.isSwitchSlotFeatureEnabled)
    }

    @Test
    fun `certificate data is skipped when the feature is off`() {
        // The flag is set before load so the interactor reads false. The assertions below then
        // require both certificate fields to be null.
        get<DebugConfigSource>().setValue(PathConfig.isCertificateEnabled, false)

        val path = (load(PATH) as Response.Success).detailedPath

        assertNull(path.certificateOutline)
        assertNull(path.certification)
    }

    @Test
    fun `an unknown path fails with the server's status`() {
        // The whole Failure is compared by equality, so a different status or error type fails.
        assertEquals(Response.Failure(M360Error.ApiRequest(404)), load("65a0ffffffffffffffffffff"))
    }

    private companion object {
        /**
         * The first two tests share PATH. FORBIDDEN is the course the server refuses with 403.
         */
        const val PATH = "65a0f1c0b3d24e8a91c70e11"
        const val FORBIDDEN = "63eec38011a167696120fadf"
    }
}
