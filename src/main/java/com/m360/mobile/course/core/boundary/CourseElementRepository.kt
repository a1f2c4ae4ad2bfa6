/*
 * Contract to load a single course element by its typed id, returning either the element or an
 * error.
 */
package com.m360.mobile.course.core.boundary

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface CourseElementRepository {
    suspend fun getCourseElement(id: Id<CourseElement>): Either<CourseElement, Throwable>
}
