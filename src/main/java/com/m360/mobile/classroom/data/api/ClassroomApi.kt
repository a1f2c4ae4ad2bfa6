/*
 * Fetches a classroom's slots over HTTP, optionally limited to one course item, and maps the JSON
 * slot shape to ClassroomSlot.
 */
package com.m360.mobile.classroom.data.api

import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.util.Either
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.network.HttpClient
import com.m360.mobile.util.toId
import kotlinx.serialization.Serializable

class ClassroomApi(private val httpClient: HttpClient) {
    suspend fun getSlots(classroomId: String, courseItemId: String?): Either<List<ApiClassroomSlot>, Throwable> =
        httpClient.get("classrooms/$classroomId/slots", mapOf("courseItem" to courseItemId))
}

@Serializable
data class ApiClassroomSlot(val _id: String, val startDate: String, val endDate: String)

/**
 * Both dates are ISO 8601 strings parsed into Timestamps, and the string id becomes a typed id.
 */
fun ApiClassroomSlot.toModel(): ClassroomSlot = ClassroomSlot(
    id = _id.toId(),
    startDate = Timestamp.fromIso8601String(startDate),
    endDate = Timestamp.fromIso8601String(endDate),
)
