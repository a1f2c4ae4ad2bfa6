/*
 * Turns ApiCourse replies from CourseApi into Course models, for one id or a batch; ids go out as
 * raw strings.
 */
package com.m360.mobile.course.data

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.data.api.ApiCourse
import com.m360.mobile.course.data.api.CourseApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.getRaws
import com.m360.mobile.util.toId
import kotlin.time.Duration

/**
 * Asks the server every time; freshness is not used.
 */
class ApiCourseRepository(
    private val courseApi: CourseApi,
) : CourseRepository {
    override suspend fun getCourse(id: Id<Course>, freshness: Duration): Either<Course, Throwable> =
        courseApi.getCourse(id.raw).map { it.toCourse() }

    /**
     * Sends one request for the whole list; each returned course is converted, keeping the order
     * of the reply.
     */
    override suspend fun getCourses(ids: List<Id<Course>>): Either<List<Course>, Throwable> =
        courseApi.getCourses(ids.getRaws()).map { courses -> courses.map { it.toCourse() } }
}

/**
 * author is optional on the wire, so a missing author becomes a null authorId instead of failing
 * the conversion.
 */
private fun ApiCourse.toCourse() = Course(
    id = _id.toId(),
    name = name,
    companyId = company.toId(),
    authorId = author?.toId(),
    externalProvider = externalProvider,
)
