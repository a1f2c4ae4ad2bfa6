package com.m360.mobile.path.core.entity

/**
 * The account user's progress in a path. A step tracking's session id is set once the learner
 * has a session of the step's program.
 */
data class PathTracking(
    val stepTrackings: List<StepTracking>,
    val certificationUid: Long?,
    val isSelfEnrolled: Boolean,
) {
    data class StepTracking(val step: Step)

    data class Step(val sessionId: String?)
}
