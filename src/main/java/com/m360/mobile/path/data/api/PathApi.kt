package com.m360.mobile.path.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import kotlinx.serialization.Serializable

class PathApi(private val httpClient: HttpClient) {
    suspend fun getPath(pathId: String): Either<ApiPath, Throwable> = httpClient.get("paths/$pathId")

    suspend fun getPathTracking(pathId: String, userId: String): Either<ApiPathTracking, Throwable> =
        httpClient.get("paths/$pathId/trackings/$userId")

    /**
     * The sessions of the path that the signed-in user is assigned to.
     */
    suspend fun getAssignedSessions(pathId: String): Either<List<ApiPathSession>, Throwable> =
        httpClient.get("paths/$pathId/sessions/assigned")

    /**
     * The sessions of the path open to enrolment in the catalog.
     */
    suspend fun getCatalogSessions(pathId: String): Either<List<ApiPathSession>, Throwable> =
        httpClient.get("paths/$pathId/sessions/catalog")
}

@Serializable
data class ApiPath(
    val _id: String,
    val company: String,
    val steps: List<ApiStep>,
    val users: List<String> = emptyList(),
    val certificateOutline: String? = null,
)

/**
 * The type is the name of a Path.Step.Type.
 */
@Serializable
data class ApiStep(val _id: String, val type: String, val name: String)

@Serializable
data class ApiPathTracking(
    val steps: List<ApiStepTracking>,
    val certificationUid: Long? = null,
    val selfEnrolled: Boolean = false,
)

@Serializable
data class ApiStepTracking(val sessionId: String? = null)

/**
 * The status is the name of a PathSession.Status, which the server sets from the session's dates.
 */
@Serializable
data class ApiPathSession(val _id: String, val runningStatus: String, val startDate: String)
