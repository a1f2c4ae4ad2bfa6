/*
 * Single GET of a course element by id, decoded into ApiCourseElement.
 */
package com.m360.mobile.course.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import kotlinx.serialization.Serializable

class CourseElementApi(
    private val httpClient: HttpClient,
) {
    suspend fun getCourseElement(id: String): Either<ApiCourseElement, Throwable> =
        httpClient.get("course-elements/$id")
}

/**
 * type stays a string here; ApiCourseElementRepository turns it into CourseElement.Type.
 */
@Serializable
data class ApiCourseElement(
    val _id: String,
    val type: String,
    val name: String? = null,
    val description: String? = null,
)
