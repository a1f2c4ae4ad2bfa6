/*
 * Loads courses, then the users who wrote them, in two sequential repository calls; the second
 * call depends on the author ids found by the first, and either failure is turned into an
 * M360Error.
 */
package com.m360.mobile.course.core.interactor

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.combine
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/**
 * The courses of the given ids with their authors; a failure of either fails the whole.
 */
class GetCoursesInteractor(
    private val courseRepository: CourseRepository,
    private val userRepository: UserRepository,
) {
    suspend fun get(request: Request): Response {
        // A course failure returns at once, so getUsers is never called.
        val courses = when (val result = courseRepository.getCourses(request.courseIds)) {
            is Either.First -> result.value
            is Either.Second -> return Response.Failure(result.value.toM360Error())
        }
        // mapNotNullTo(HashSet()) drops courses without an author and merges repeats: authors A, A
        // and null give the set {A}. The authors map can therefore be smaller than the course
        // list, and a course with a null authorId has no entry in it.
        return when (val authors = userRepository.getUsers(courses.mapNotNullTo(HashSet()) { it.authorId }).combine()) {
            is Either.First -> Response.Success(courses, authors.value)
            is Either.Second -> Response.Failure(authors.value.toM360Error())
        }
    }

    data class Request(
        val courseIds: List<Id<Course>>,
    )

    sealed class Response {
        data class Success(val courses: List<Course>, val authors: Map<Id<User>, User>) : Response()

        data class Failure(val error: M360Error) : Response()
    }
}
