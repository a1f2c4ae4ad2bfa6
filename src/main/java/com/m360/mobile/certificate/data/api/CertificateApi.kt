/*
 * HTTP calls for certificate data and the JSON shapes they return, with conversion of those shapes
 * into domain models.
 */
package com.m360.mobile.certificate.data.api

import com.m360.mobile.certificate.core.model.CertificateOutline
import com.m360.mobile.certificate.core.model.Certification
import com.m360.mobile.util.Either
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.network.HttpClient
import kotlinx.serialization.Serializable

class CertificateApi(private val httpClient: HttpClient) {
    suspend fun getOutlineForPath(pathId: String): Either<ApiCertificateOutline, Throwable> =
        httpClient.get("paths/$pathId/certificate-outline")

    suspend fun getCertification(uid: Long): Either<ApiCertification, Throwable> =
        httpClient.get("certifications/$uid")
}

@Serializable
data class ApiCertificateOutline(val _id: String, val name: String)

@Serializable
data class ApiCertification(val uid: Long, val issuedAt: String)

/**
 * _id is kept as a plain string for the outline's id.
 */
fun ApiCertificateOutline.toModel(): CertificateOutline = CertificateOutline(_id, name)

/**
 * issuedAt arrives as an ISO 8601 string and is parsed into a Timestamp during the mapping.
 */
fun ApiCertification.toModel(): Certification = Certification(uid, Timestamp.fromIso8601String(issuedAt))
