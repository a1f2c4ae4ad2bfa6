/*
 * Attempt storage declarations: four empty query interfaces, adapter holders for the DbAttempt and
 * DbUserAnswer tables, and a DAO that only holds M360Database.
 */
package com.m360.mobile.database.attempt

import com.m360.mobile.attempt.data.database.AttemptOptionsDao
import com.m360.mobile.database.M360Database
import com.squareup.sqldelight.ColumnAdapter

interface AttemptOptionsQueries

interface AttemptQueries

interface CourseElementSummaryQueries

interface UserAnswerQueries

class DbAttempt {
    /**
     * The first adapter handles a Set<String> column and the second a List<String>, so a set
     * adapter such as DbStringSetAdapter fits the first.
     */
    class Adapter(
        column1Adapter: ColumnAdapter<Set<String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
    )
}

class DbUserAnswer {
    /**
     * Eight adapters by position: Pair columns first, seventh and eighth, with List columns in
     * between.
     */
    class Adapter(
        column1Adapter: ColumnAdapter<Pair<String, String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
        column3Adapter: ColumnAdapter<List<String>, String>,
        column4Adapter: ColumnAdapter<List<String>, String>,
        column5Adapter: ColumnAdapter<List<String>, String>,
        column6Adapter: ColumnAdapter<List<String>, String>,
        column7Adapter: ColumnAdapter<Pair<String, String>, String>,
        column8Adapter: ColumnAdapter<Pair<String, String>, String>,
    )
}

class AttemptOptionsDaoImpl(private val db: M360Database) : AttemptOptionsDao
