package com.m360.android

import com.m360.android.util.apienvironment.ApiEnvironment
import com.m360.android.util.apienvironment.SharedPreferencesApiEnvironmentRepository
import org.junit.After
import org.junit.Before
import org.koin.core.component.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersDefinition
import org.robolectric.RuntimeEnvironment

/**
 * Base of the tests that run through the app's own graph: the app (started by Robolectric from the
 * manifest) talks to the stand-in server on the port given as m360.server.port.
 */
abstract class AppTest : KoinComponent {
    protected val app: M360Application get() = RuntimeEnvironment.getApplication() as M360Application

    @Before
    fun pointAtStandInServer() {
        SharedPreferencesApiEnvironmentRepository(app).setApiEnvironment(ApiEnvironment.Container(serverPort))
    }

    @After
    fun stopGraph() = stopKoin()

    /** An object of the app's graph. */
    inline fun <reified T : Any> get(noinline parameters: ParametersDefinition? = null): T = getKoin().get(parameters = parameters)

    companion object {
        val serverPort: Int = Integer.getInteger("m360.server.port", 8765)
    }
}
