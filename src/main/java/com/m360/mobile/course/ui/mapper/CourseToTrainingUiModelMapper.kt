/*
 * Builds the TrainingUiModel for one course from its id, name, author and label.
 */
package com.m360.mobile.course.ui.mapper

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.user.core.entity.User

class CourseToTrainingUiModelMapper(
    private val externalContentLabelMapper: ExternalContentLabelMapper,
) {
    /**
     * A null author gives a null author name, and the label is null unless the course has an
     * externalProvider.
     */
    fun map(course: Course, author: User?): TrainingUiModel = TrainingUiModel(
        id = course.id.raw,
        title = course.name,
        author = author?.name,
        label = externalContentLabelMapper.map(course),
    )
}
