/*
 * Implements ClassroomRepository over ClassroomApi, converting each returned slot into the domain
 * type.
 */
package com.m360.mobile.classroom.data

import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.classroom.data.api.ClassroomApi
import com.m360.mobile.classroom.data.api.toModel
import com.m360.mobile.util.Either
import kotlin.time.Duration

/**
 * Asks the server on every call, so any freshness is met.
 */
class ApiClassroomRepository(
    private val classroomApi: ClassroomApi,
) : ClassroomRepository {
    /**
     * The argument order flips here: the API takes classroomId first and courseItemId second. A
     * null courseItemId is forwarded as it is, and freshness is not used.
     */
    override suspend fun getClassroomSlots(
        courseItemId: String?,
        classroomId: String,
        freshness: Duration,
    ): Either<List<ClassroomSlot>, Throwable> =
        classroomApi.getSlots(classroomId, courseItemId).map { slots -> slots.map { it.toModel() } }
}
