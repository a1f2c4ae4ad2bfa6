/*
 * Course storage declarations: empty query interfaces for corrections, course elements, courses
 * and gap corrections, an adapter holder for each table, and CourseDaoImpl, which holds
 * M360Database and implements the course layer's CourseDao.
 */
package com.m360.mobile.database.course

import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.database.M360Database
import com.squareup.sqldelight.ColumnAdapter

interface CorrectionQueries

interface CourseElementQueries

interface CourseQueries

interface GapCorrectionQueries

/**
 * Each holder here takes only List<String> adapters, all by position: four here, three for
 * DbCourse, five for DbCourseElement and one for DbGapCorrection.
 */
class DbCorrection {
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
        column3Adapter: ColumnAdapter<List<String>, String>,
        column4Adapter: ColumnAdapter<List<String>, String>,
    )
}

class DbCourse {
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
        column3Adapter: ColumnAdapter<List<String>, String>,
    )
}

class DbCourseElement {
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
        column3Adapter: ColumnAdapter<List<String>, String>,
        column4Adapter: ColumnAdapter<List<String>, String>,
        column5Adapter: ColumnAdapter<List<String>, String>,
    )
}

class DbGapCorrection {
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
    )
}

/**
 * CourseDao declares no members, so this class can keep an empty body while holding the database.
 */
class CourseDaoImpl(private val db: M360Database) : CourseDao
