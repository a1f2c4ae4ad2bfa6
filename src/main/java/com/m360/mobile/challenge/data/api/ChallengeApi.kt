package com.m360.mobile.challenge.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient

class ChallengeApi(
    private val httpClient: HttpClient,
) {
    /**
     * The group ids are given to the HTTP client under the "groupIds" key.
     */
    suspend fun getCreationCourseIds(groupIds: List<String>): Either<List<String>, Throwable> =
        httpClient.get("challenges/creation/courses", mapOf("groupIds" to groupIds))
}
