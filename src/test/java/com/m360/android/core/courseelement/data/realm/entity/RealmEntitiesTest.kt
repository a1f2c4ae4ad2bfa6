package com.m360.android.core.courseelement.data.realm.entity

import com.m360.android.core.courseelement.core.entity.correction.Gap
import com.m360.android.core.utils.realm.RealmString
import io.realm.RealmObject
import java.lang.reflect.Modifier
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RealmEntitiesTest {
    /** Realm subclasses its models and builds empty ones: each must be open with a no-argument constructor. */
    @Test
    fun entitiesAreRealmModels() {
        listOf(RealmCourseElement::class, ImageDetailed::class, RealmString::class, Gap::class).map { it.java }.forEach {
            assertFalse(it.name, Modifier.isFinal(it.modifiers))
            assertTrue(it.getConstructor().newInstance() is RealmObject)
        }
    }
}
