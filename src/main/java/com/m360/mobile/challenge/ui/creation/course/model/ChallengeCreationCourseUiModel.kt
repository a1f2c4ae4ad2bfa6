/*
 * States of the course picker for challenge creation: loading, failure, no courses, or a list of
 * courses, each paired with whether it is selected.
 */
package com.m360.mobile.challenge.ui.creation.course.model

import com.m360.mobile.design.TrainingUiModel

sealed class ChallengeCreationCourseUiModel {
    data object Loading : ChallengeCreationCourseUiModel()

    data object Failure : ChallengeCreationCourseUiModel()

    data object NoCourses : ChallengeCreationCourseUiModel()

    /**
     * The loaded courses that match the search text.
     */
    data class Content(val courses: List<CourseItem>) : ChallengeCreationCourseUiModel()

    data class CourseItem(val training: TrainingUiModel, val isSelected: Boolean)
}
