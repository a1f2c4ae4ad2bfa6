/*
 * GET calls for program templates and sessions, their serializable shapes, and conversions to core
 * entities that wrap the raw _id through toId.
 */
package com.m360.mobile.program.data.api

import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.core.entity.ProgramTemplate
import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import com.m360.mobile.util.toId
import kotlinx.serialization.Serializable

/**
 * Both calls put the raw id as a path segment under programs/.
 */
class ProgramApi(private val httpClient: HttpClient) {
    suspend fun getTemplate(templateId: String): Either<ApiProgramTemplate, Throwable> =
        httpClient.get("programs/templates/$templateId")

    suspend fun getSession(sessionId: String): Either<ApiProgramSession, Throwable> =
        httpClient.get("programs/sessions/$sessionId")
}

@Serializable
data class ApiProgramTemplate(val _id: String, val name: String)

@Serializable
data class ApiProgramSession(val _id: String, val name: String)

/**
 * Keeps only id and name; with no defaults, both fields are required in the JSON.
 */
fun ApiProgramTemplate.toModel(): ProgramTemplate = ProgramTemplate(_id.toId(), name)

fun ApiProgramSession.toModel(): ProgramSession = ProgramSession(_id.toId(), name)
