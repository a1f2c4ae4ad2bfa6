/*
 * Holds one stored group row with nullable per-role member id lists, a readable multi-line dump,
 * and an Adapter bundling the SQLDelight column adapters that store each of the five list columns
 * as a String.
 */
package com.m360.mobile.database.group

import com.squareup.sqldelight.ColumnAdapter

data class DbGroup(
    val id: String,
    val parentGroupId: String?,
    val name: String,
    val companyId: String,
    val ownerId: String?,
    val learnerIds: List<String>?,
    val groupAdminIds: List<String>?,
    val allAdminIds: List<String>?,
    val coachIds: List<String>?,
    val authorIds: List<String>?,
    val message: String?,
    val syncedAt: Long,
) {
    /**
     * trimMargin strips each line's leading whitespace and bar, so every field prints on its own
     * indented line.
     */
    override fun toString(): String = """
  |DbGroup [
  |  id: $id
  |  parentGroupId: $parentGroupId
  |  name: $name
  |  companyId: $companyId
  |  ownerId: $ownerId
  |  learnerIds: $learnerIds
  |  groupAdminIds: $groupAdminIds
  |  allAdminIds: $allAdminIds
  |  coachIds: $coachIds
  |  authorIds: $authorIds
  |  message: $message
  |  syncedAt: $syncedAt
  |]
  """.trimMargin()

    /**
     * One ColumnAdapter per list column, each encoding List<String> to String on write and
     * decoding it on read.
     */
    class Adapter(
        val learnerIdsAdapter: ColumnAdapter<List<String>, String>,
        val groupAdminIdsAdapter: ColumnAdapter<List<String>, String>,
        val allAdminIdsAdapter: ColumnAdapter<List<String>, String>,
        val coachIdsAdapter: ColumnAdapter<List<String>, String>,
        val authorIdsAdapter: ColumnAdapter<List<String>, String>,
    )
}
