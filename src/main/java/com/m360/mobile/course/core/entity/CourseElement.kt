package com.m360.mobile.course.core.entity

import com.m360.mobile.util.Id

/**
 * A part of a course: a media, a sheet or a question.
 */
data class CourseElement(
    val id: Id<CourseElement>,
    val type: Type,
    val name: String?,
    val description: String? = null,
) {
    enum class Type { Media, Sheet, Question }
}
