/*
 * Empty company query interface and a DAO holding only M360Database.
 */
package com.m360.mobile.database.company

import com.m360.mobile.company.data.CompanyDao
import com.m360.mobile.database.M360Database

interface CompanyQueries

class CompanyDaoImpl(private val db: M360Database) : CompanyDao
