/*
 * Asks ChallengeRepository which courses a challenge can be created on for the given groups. The
 * Either result is reshaped into a sealed Response, and any thrown error is converted into an
 * M360Error.
 */
package com.m360.mobile.challenge.core.interactor

import com.m360.mobile.challenge.core.repository.ChallengeRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

class GetChallengeCreationCoursesInteractor(
    private val challengeRepository: ChallengeRepository,
) {
    /**
     * The First branch carries the course ids unchanged; the Second branch is the failure.
     */
    suspend fun get(request: Request): Response =
        when (val result = challengeRepository.getChallengeCreationCourseIds(request.groupIds)) {
            is Either.First -> Response.Success(result.value)
            is Either.Second -> Response.Failure(result.value.toM360Error())
        }

    data class Request(
        val groupIds: List<Id<Group>>,
    )

    sealed class Response {
        data class Success(val courseIds: List<Id<Course>>) : Response()

        data class Failure(val error: M360Error) : Response()
    }
}
