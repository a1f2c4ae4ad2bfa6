/*
 * Fetches one course element by id from CourseElementApi and builds a CourseElement from the wire
 * fields.
 */
package com.m360.mobile.course.data

import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.data.api.CourseElementApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId

class ApiCourseElementRepository(
    private val courseElementApi: CourseElementApi,
) : CourseElementRepository {
    override suspend fun getCourseElement(id: Id<CourseElement>): Either<CourseElement, Throwable> =
        courseElementApi.getCourseElement(id.raw).map {
            // type is matched exactly: only "Media", "Sheet" or "Question" pass, and "media" or
            // any other text makes valueOf throw IllegalArgumentException.
            CourseElement(it._id.toId(), CourseElement.Type.valueOf(it.type), it.name, it.description)
        }
}
