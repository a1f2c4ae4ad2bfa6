package com.m360.mobile.classroom.core.entity

import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/**
 * A time at which a classroom meets.
 */
data class ClassroomSlot(
    val id: Id<ClassroomSlot>,
    val startDate: Timestamp,
    val endDate: Timestamp,
)
