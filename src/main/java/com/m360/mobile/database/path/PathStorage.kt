/*
 * Path storage declarations: seven empty query interfaces for paths, sessions, steps, tracking and
 * translations, two adapter holders and a DAO that only holds M360Database.
 */
package com.m360.mobile.database.path

import com.m360.mobile.database.M360Database
import com.m360.mobile.path.data.database.PathDao
import com.squareup.sqldelight.ColumnAdapter

interface PathQueries

interface PathSessionQueries

interface PathSessionTranslationQueries

interface PathStepQueries

interface PathStepTrackingQueries

interface PathTrackingQueries

interface PathTranslationQueries

class DbPath {
    /**
     * DbPath and DbPathTracking each take one List<String> adapter.
     */
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
    )
}

class DbPathTracking {
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
    )
}

class PathDaoImpl(private val db: M360Database) : PathDao
