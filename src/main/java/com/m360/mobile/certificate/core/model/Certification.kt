package com.m360.mobile.certificate.core.model

import com.m360.mobile.util.Timestamp

/**
 * A certificate awarded to a learner.
 */
data class Certification(
    val uid: Long,
    val issuedAt: Timestamp,
)
