package com.m360.mobile.classroom.core.boundary

import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.util.Either
import kotlin.time.Duration

interface ClassroomRepository {
    /**
     * The slots of the classroom within the course item (a session); a null course item asks for
     * the slots that belong to none.
     */
    suspend fun getClassroomSlots(
        courseItemId: String?,
        classroomId: String,
        freshness: Duration,
    ): Either<List<ClassroomSlot>, Throwable>
}
