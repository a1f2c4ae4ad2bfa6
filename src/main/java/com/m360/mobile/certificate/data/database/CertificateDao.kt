/*
 * An empty interface with no functions or properties.
 */
package com.m360.mobile.certificate.data.database

interface CertificateDao
