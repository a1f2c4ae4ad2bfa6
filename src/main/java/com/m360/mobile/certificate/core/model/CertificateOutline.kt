package com.m360.mobile.certificate.core.model

/**
 * The certificate a path awards.
 */
data class CertificateOutline(val id: String, val name: String)
