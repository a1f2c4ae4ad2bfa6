/*
 * HTTP calls for corrections: a GET of one correction by id and a PUT of a verdict, with
 * @Serializable classes for the reply and the body.
 */
package com.m360.mobile.course.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import kotlinx.serialization.Serializable

class CorrectionApi(
    private val httpClient: HttpClient,
) {
    suspend fun getCorrection(id: String): Either<ApiCorrection, Throwable> = httpClient.get("corrections/$id")

    suspend fun putVerdict(id: String, success: Boolean): Either<Unit, Throwable> =
        httpClient.put("corrections/$id/verdict", ApiVerdict(success))
}

/**
 * No field has a default, so a reply that lacks any of them fails decoding; status and answerDate
 * stay raw text here.
 */
@Serializable
data class ApiCorrection(
    val _id: String,
    val programName: String,
    val courseName: String,
    val question: String,
    val questionTitle: String,
    val learner: String,
    val answerDate: String,
    val status: String,
    val submission: ApiSubmission,
)

/**
 * An absent text or medias falls back to null or to an empty list.
 */
@Serializable
data class ApiSubmission(val text: String? = null, val medias: List<String> = emptyList())

@Serializable
data class ApiVerdict(val success: Boolean)
