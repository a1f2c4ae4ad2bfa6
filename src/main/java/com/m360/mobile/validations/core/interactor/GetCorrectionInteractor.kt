/*
 * Gathers what the correction detail screen needs. It loads the correction, then its question,
 * then its learner, and each step runs only if the one before it succeeded. The results are packed
 * into Response.Success. The first failure of any step ends the chain and comes back as
 * Response.Failure, converted to M360Error.
 */
package com.m360.mobile.validations.core.interactor

import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.course.core.entity.Submission
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.combine
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.toId

class GetCorrectionInteractor(
    private val correctionRepository: CorrectionRepository,
    private val courseElementRepository: CourseElementRepository,
    private val userRepository: UserRepository,
) {
    data class Request(val correctionId: String)

    sealed class Response {
        data class Success(
            val programName: String,
            val courseName: String,
            val user: User,
            val correction: Correction,
            val questionDescription: String?,
            val submission: Submission,
        ) : Response()

        data class Failure(val error: M360Error) : Response()
    }

    suspend fun execute(request: Request): Response {
        // The flatMaps are nested because both the question id and the learner id come from the
        // correction.
        val result = correctionRepository.getCorrection(request.correctionId.toId()).flatMap { correction ->
            courseElementRepository.getCourseElement(correction.questionId).flatMap { question ->
                userRepository.getUsers(setOf(correction.learnerId)).combine().map { users ->
                    Response.Success(
                        programName = correction.programName,
                        courseName = correction.courseName,
                        user = users.getValue(correction.learnerId),
                        correction = correction,
                        questionDescription = question.description,
                        submission = correction.submission,
                    )
                }
            }
        }
        // toM360Error keeps an M360Error as it is and wraps any other throwable in Unknown.
        return when (result) {
            is Either.First -> result.value
            is Either.Second -> Response.Failure(result.value.toM360Error())
        }
    }
}
