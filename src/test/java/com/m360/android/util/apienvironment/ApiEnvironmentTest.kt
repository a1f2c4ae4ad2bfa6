/*
 * Switches the API environment through the repository and checks that the stored environment and
 * the URLs from UrlConfig follow each switch, with the container port inside the URL. It also
 * checks that the last ports set for the two container kinds are still returned after moving to
 * Staging.
 */
package com.m360.android.util.apienvironment

import com.m360.android.AppTest
import com.m360.mobile.util.network.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiEnvironmentTest : AppTest() {

    @Test
    fun storesTheEnvironmentAndItsPortsAndTheUrlsFollow() {
        val repository = get<ApiEnvironmentRepository>()
        repository.setApiEnvironment(ApiEnvironment.Container(9123))
        // Reads the environment through a second Koin lookup rather than the instance that stored
        // it.
        assertEquals(ApiEnvironment.Container(9123), get<ApiEnvironmentRepository>().getApiEnvironment())
        // UrlConfig is read after the switch and reflects it: Container(9123) gives localhost:9123
        // for the API URL.
        assertEquals("http://localhost:9123/api", get<UrlConfig>().apiUrl)

        repository.setApiEnvironment(ApiEnvironment.MoocContainer(9200))
        // The MOOC container port goes into the media URL, here 9200.
        assertEquals("http://localhost:9200/media", get<UrlConfig>().mediaApiUrl)
        repository.setApiEnvironment(ApiEnvironment.Staging)
        assertEquals(ApiEnvironment.Staging, repository.getApiEnvironment())
        // Ports outlive a switch to another environment.
        assertEquals(9123 to 9200, repository.getLastSetApiEnvironmentContainerPort() to repository.getLastSetApiEnvironmentMoocContainerPort())
    }
}
