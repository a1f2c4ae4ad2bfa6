/*
 * Holds a learner's answer to one question, its review status and the submitted text and media
 * ids.
 */
package com.m360.mobile.course.core.entity

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

data class Correction(
    val id: Id<Correction>,
    val programName: String,
    val courseName: String,
    val questionId: Id<CourseElement>,
    val questionTitle: String,
    val learnerId: Id<User>,
    val answerDate: Timestamp,
    val status: Status,
    val submission: Submission,
) {
    enum class Status { Pending, Validated, Rejected }

    /**
     * Pending gives null, not false, because no verdict exists yet; the when lists every Status,
     * so a new constant won't compile until it is mapped here.
     */
    fun isSuccess(): Boolean? = when (status) {
        Status.Pending -> null
        Status.Validated -> true
        Status.Rejected -> false
    }
}

data class Submission(
    val text: String?,
    val mediaIds: List<String>,
)
