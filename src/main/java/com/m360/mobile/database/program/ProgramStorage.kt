/*
 * Two empty program query interfaces and a DAO implementation that only holds M360Database.
 */
package com.m360.mobile.database.program

import com.m360.mobile.database.M360Database
import com.m360.mobile.program.data.database.ProgramDao

interface ProgramSessionQueries

interface ProgramTemplateQueries

class ProgramDaoImpl(private val db: M360Database) : ProgramDao
