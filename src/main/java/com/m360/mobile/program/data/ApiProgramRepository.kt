/*
 * Fetches templates and sessions from ProgramApi and maps successes with the toModel extensions
 * from the API file; errors stay in the Either.
 */
package com.m360.mobile.program.data

import com.m360.mobile.program.core.boundary.ProgramRepository
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.core.entity.ProgramTemplate
import com.m360.mobile.program.data.api.ProgramApi
import com.m360.mobile.program.data.api.toModel
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

/**
 * Asks the server on every call, so any freshness is met.
 */
class ApiProgramRepository(
    private val programApi: ProgramApi,
) : ProgramRepository {
    /**
     * freshness is not read, so callers passing a zero or a long Duration get the same request.
     */
    override suspend fun getProgramTemplate(templateId: Id<ProgramTemplate>, freshness: Duration): Either<ProgramTemplate, Throwable> =
        programApi.getTemplate(templateId.raw).map { it.toModel() }

    override suspend fun getProgramSession(sessionId: Id<ProgramSession>, freshness: Duration): Either<ProgramSession, Throwable> =
        programApi.getSession(sessionId.raw).map { it.toModel() }
}
