/*
 * Offline content storage: an empty query interface, an adapter holder with two List<String>
 * column adapters and a DAO that only holds M360Database.
 */
package com.m360.mobile.database.offline

import com.m360.mobile.database.M360Database
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.squareup.sqldelight.ColumnAdapter

interface OfflineContentQueries

class DbOfflineContent {
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
    )
}

class OfflineContentDaoImpl(private val db: M360Database) : OfflineContentDao
