/*
 * Two empty certificate query interfaces and a DAO implementation that only holds M360Database.
 */
package com.m360.mobile.database.certificate

import com.m360.mobile.certificate.data.database.CertificateDao
import com.m360.mobile.database.M360Database

interface CertificateOutlineQueries

interface CertificationQueries

class CertificateDaoImpl(private val db: M360Database) : CertificateDao
