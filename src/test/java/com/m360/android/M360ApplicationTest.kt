/*
 * Checks that the app's start-up graph can build every binding of the course and database modules.
 * Robolectric creates the application, and the global Koin context then resolves each definition
 * by its primary type and qualifier.
 */
package com.m360.android

import com.m360.mobile.course.di.courseModule
import com.m360.mobile.database.di.databaseModule
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class M360ApplicationTest : AppTest() {

    @OptIn(KoinInternalApi::class)
    @Test
    fun startBuildsEveryBindingOfTheCourseAndDatabaseModules() {
        val koin = GlobalContext.get()
        (courseModule.mappings.values + databaseModule.mappings.values).forEach { factory ->
            val definition = factory.beanDefinition
            // The definition's toString names the failing binding in the assertion message.
            assertNotNull(definition.toString(), koin.get<Any>(definition.primaryType, definition.qualifier))
        }
    }
}
