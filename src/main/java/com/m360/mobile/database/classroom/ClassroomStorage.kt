/*
 * Classroom slot storage: an empty query interface, an adapter holder and a DAO that only holds
 * M360Database.
 */
package com.m360.mobile.database.classroom

import com.m360.mobile.classroom.data.database.ClassroomDao
import com.m360.mobile.database.M360Database
import com.squareup.sqldelight.ColumnAdapter

interface ClassroomSlotQueries

class DbClassroomSlot {
    /**
     * Both adapters convert List<String> columns.
     */
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
    )
}

class ClassroomDaoImpl(private val db: M360Database) : ClassroomDao
