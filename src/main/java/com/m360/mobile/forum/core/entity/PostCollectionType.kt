package com.m360.mobile.forum.core.entity

import com.m360.mobile.course.core.entity.CourseElement

/**
 * The kind of item a forum is attached to.
 */
enum class PostCollectionType { Media, Sheet, Question }

fun CourseElement.Type.toPostCollectionType(): PostCollectionType = when (this) {
    CourseElement.Type.Media -> PostCollectionType.Media
    CourseElement.Type.Sheet -> PostCollectionType.Sheet
    CourseElement.Type.Question -> PostCollectionType.Question
}
