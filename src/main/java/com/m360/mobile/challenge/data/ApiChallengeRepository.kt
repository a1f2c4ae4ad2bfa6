/*
 * Implements ChallengeRepository over ChallengeApi. Typed group ids are unwrapped to raw strings
 * for the request, and the returned strings are wrapped back as course ids. A failure passes
 * through unchanged.
 */
package com.m360.mobile.challenge.data

import com.m360.mobile.challenge.core.repository.ChallengeRepository
import com.m360.mobile.challenge.data.api.ChallengeApi
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.getRaws
import com.m360.mobile.util.toIds

class ApiChallengeRepository(
    private val challengeApi: ChallengeApi,
) : ChallengeRepository {
    override suspend fun getChallengeCreationCourseIds(groupIds: List<Id<Group>>): Either<List<Id<Course>>, Throwable> =
        challengeApi.getCreationCourseIds(groupIds.getRaws()).map { it.toIds() }
}
