/*
 * GETs one course by id, or several by a list of ids, decoded into ApiCourse.
 */
package com.m360.mobile.course.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import kotlinx.serialization.Serializable

class CourseApi(
    private val httpClient: HttpClient,
) {
    suspend fun getCourse(id: String): Either<ApiCourse, Throwable> = httpClient.get("courses/$id")

    /**
     * The whole ids list is handed to httpClient.get under the key ids.
     */
    suspend fun getCourses(ids: List<String>): Either<List<ApiCourse>, Throwable> =
        httpClient.get("courses", mapOf("ids" to ids))
}

@Serializable
data class ApiCourse(
    val _id: String,
    val name: String,
    val company: String,
    val author: String? = null,
    val externalProvider: String? = null,
)
