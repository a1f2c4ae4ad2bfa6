/*
 * Contract to load a correction by id and to record a pass or fail verdict on it.
 */
package com.m360.mobile.course.core.boundary

import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface CorrectionRepository {
    suspend fun getCorrection(id: Id<Correction>): Either<Correction, Throwable>

    suspend fun setVerdict(id: Id<Correction>, success: Boolean): Either<Unit, Throwable>
}
