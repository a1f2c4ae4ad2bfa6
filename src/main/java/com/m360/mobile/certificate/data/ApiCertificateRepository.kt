/*
 * Implements CertificateRepository by passing each call to CertificateApi. A successful response
 * is mapped to the domain model, and a failure is passed through as the Either's second value. The
 * freshness argument is accepted but not used.
 */
package com.m360.mobile.certificate.data

import com.m360.mobile.certificate.core.model.CertificateOutline
import com.m360.mobile.certificate.core.model.Certification
import com.m360.mobile.certificate.core.repository.CertificateRepository
import com.m360.mobile.certificate.data.api.CertificateApi
import com.m360.mobile.certificate.data.api.toModel
import com.m360.mobile.util.Either
import kotlin.time.Duration

/**
 * Asks the server on every call, so any freshness is met.
 */
class ApiCertificateRepository(
    private val certificateApi: CertificateApi,
) : CertificateRepository {
    override suspend fun getCertificateOutlineForPath(pathId: String, freshness: Duration): Either<CertificateOutline, Throwable> =
        certificateApi.getOutlineForPath(pathId).map { it.toModel() }

    /**
     * The uid is sent as is, and nothing is cached between calls.
     */
    override suspend fun getCertification(uid: Long, freshness: Duration): Either<Certification, Throwable> =
        certificateApi.getCertification(uid).map { it.toModel() }
}
