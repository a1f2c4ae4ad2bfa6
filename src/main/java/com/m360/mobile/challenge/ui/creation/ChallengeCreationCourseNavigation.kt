package com.m360.mobile.challenge.ui.creation

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.util.Id

/**
 * Goes on with the challenge's creation on the chosen course.
 */
data class ChallengeCreationCourseNavigation(
    val courseId: Id<Course>,
)
