/*
 * Builds the course picker's content in two steps. First, mapCourses turns courses into
 * TrainingUiModels, each with its author looked up. Then map filters those by the search text and
 * flags the selected course.
 */
package com.m360.mobile.challenge.ui.creation.course.presenter

import com.m360.mobile.challenge.ui.creation.course.model.ChallengeCreationCourseUiModel
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.ui.mapper.CourseToTrainingUiModelMapper
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/**
 * map always returns Content, even when nothing matches. An empty search text keeps every course,
 * and a null selection marks none of them.
 */
class ChallengeCreationCourseUiModelMapper(
    private val courseToTrainingUiModelMapper: CourseToTrainingUiModelMapper,
) {
    /**
     * Keeps the courses whose title holds the search text (any case) and marks the selected one.
     */
    fun map(
        courses: List<TrainingUiModel>,
        searchText: String,
        selectedCourseId: Id<Course>?,
    ): ChallengeCreationCourseUiModel = ChallengeCreationCourseUiModel.Content(
        courses
            .filter { it.title.contains(searchText, ignoreCase = true) }
            .map { ChallengeCreationCourseUiModel.CourseItem(it, isSelected = it.id == selectedCourseId?.raw) },
    )

    /**
     * A course with no authorId, or whose author is missing from the map, is mapped with a null
     * author.
     */
    fun mapCourses(courses: List<Course>, authors: Map<Id<User>, User>): List<TrainingUiModel> =
        courses.map { courseToTrainingUiModelMapper.map(it, it.authorId?.let(authors::get)) }
}
