package com.m360.mobile.challenge.core.repository

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface ChallengeRepository {
    /**
     * The courses a challenge can be created on for these groups.
     */
    suspend fun getChallengeCreationCourseIds(groupIds: List<Id<Group>>): Either<List<Id<Course>>, Throwable>
}
