package com.m360.mobile.path.core.entity

import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

data class PathSession(
    val id: Id<PathSession>,
    val runningStatus: Status,
    val startDate: Timestamp,
) {
    /**
     * Declared in the order sessions are preferred in.
     */
    enum class Status { Running, Upcoming, Ended }

    companion object {
        /**
         * Running sessions first, then upcoming, then ended ones; the earlier start first within each.
         */
        val sessionOrder: Comparator<PathSession> =
            compareBy<PathSession> { it.runningStatus }.thenBy { it.startDate }
    }
}
