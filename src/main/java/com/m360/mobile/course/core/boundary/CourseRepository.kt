package com.m360.mobile.course.core.boundary

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface CourseRepository {
    suspend fun getCourse(id: Id<Course>, freshness: Duration): Either<Course, Throwable>

    /**
     * The courses in the order of the ids; fails if any of them can't be read.
     */
    suspend fun getCourses(ids: List<Id<Course>>): Either<List<Course>, Throwable>
}
