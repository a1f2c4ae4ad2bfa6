/*
 * Reads a program template or session by typed id, returning the entity or the error in an Either;
 * each implementation decides what freshness means.
 */
package com.m360.mobile.program.core.boundary

import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.core.entity.ProgramTemplate
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface ProgramRepository {
    suspend fun getProgramTemplate(templateId: Id<ProgramTemplate>, freshness: Duration): Either<ProgramTemplate, Throwable>
    suspend fun getProgramSession(sessionId: Id<ProgramSession>, freshness: Duration): Either<ProgramSession, Throwable>
}
