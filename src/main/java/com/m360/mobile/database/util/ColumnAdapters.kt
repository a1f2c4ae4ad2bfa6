package com.m360.mobile.database.util

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/*
 * Values are stored as JSON text, so any string (empty, or holding commas or quotes) reads back as
 * it was written.
 */

class DbStringListAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> = Json.decodeFromString(databaseValue)

    override fun encode(value: List<String>): String = Json.encodeToString(value)
}

class DbStringSetAdapter : ColumnAdapter<Set<String>, String> {
    override fun decode(databaseValue: String): Set<String> = Json.decodeFromString(databaseValue)

    override fun encode(value: Set<String>): String = Json.encodeToString(value)
}

/**
 * Ids have no order, so they are stored sorted: one set of ids always gives the same text.
 */
class DbIdStringSetAdapter : ColumnAdapter<Set<String>, String> {
    override fun decode(databaseValue: String): Set<String> = Json.decodeFromString(databaseValue)

    override fun encode(value: Set<String>): String = Json.encodeToString(value.sorted())
}

class DbStringPairAdapter : ColumnAdapter<Pair<String, String>, String> {
    override fun decode(databaseValue: String): Pair<String, String> = Json.decodeFromString(databaseValue)

    override fun encode(value: Pair<String, String>): String = Json.encodeToString(value)
}
