/*
 * Checks how ConfigRepository picks a parameter's value. A value set in DebugConfigSource
 * overrides the resource value. A parameter with no matching resource falls back to the default
 * built into it, for both int and string parameters. The same repository instance is read before
 * and after the debug value is set, so the second read is not served from the first.
 */
package com.m360.android.util.config

import com.m360.android.AppTest
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.core.IntConfigParameter
import com.m360.mobile.config.core.StringConfigParameter
import com.m360.mobile.config.data.DebugConfigSource
import com.m360.mobile.path.config.PathConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest : AppTest() {

    @Test
    fun `a debug value wins, else the hardcoded one when there is no remote value`() {
        val config = get<ConfigRepository>()
        // Default false, resource true, and the remote config holds no value.
        assertTrue(config.getConfigValue(PathConfig.isCertificateEnabled))

        // Storing false in the debug source flips a value that resolved to true just before.
        get<DebugConfigSource>().setValue(PathConfig.isCertificateEnabled, false)

        assertFalse(config.getConfigValue(PathConfig.isCertificateEnabled))
    }

    @Test
    fun `a parameter reads the resource of its type, else gets its default`() {
        val config = get<ConfigRepository>()
        // forum.xml holds the integer max_number_of_mentions = 5.
        assertEquals(5, config.getConfigValue(IntConfigParameter("max_number_of_mentions", 0)))

        // No resource has this name, so each read returns the default passed in the parameter: 7
        // for the int and "none" for the string.
        assertEquals(7, config.getConfigValue(IntConfigParameter("no_such_setting", 7)))
        assertEquals("none", config.getConfigValue(StringConfigParameter("no_such_setting", "none")))
    }
}
