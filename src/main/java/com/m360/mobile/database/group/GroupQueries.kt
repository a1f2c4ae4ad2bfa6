/*
 * Typed read and write contract for the DbGroup table; it extends Transacter, so several calls can
 * be grouped in one transaction.
 */
package com.m360.mobile.database.group

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface GroupQueries : Transacter {
  /**
   * The mapper receives each column in table order, with the list columns as List<String>?, and
   * builds any T from them.
   */
  fun <T : Any> getGroup(
    id: String,
    syncedAt: Long,
    mapper: (
      id: String,
      parentGroupId: String?,
      name: String,
      companyId: String,
      ownerId: String?,
      learnerIds: List<String>?,
      groupAdminIds: List<String>?,
      allAdminIds: List<String>?,
      coachIds: List<String>?,
      authorIds: List<String>?,
      message: String?,
      syncedAt: Long
    ) -> T
  ): Query<T>

  /**
   * The same read with rows returned as DbGroup; SqlDelightGroupDao passes syncedAt as
   * milliseconds.
   */
  fun getGroup(id: String, syncedAt: Long): Query<DbGroup>

  fun <T : Any> getGroups(
    id: Collection<String>,
    syncedAt: Long,
    mapper: (
      id: String,
      parentGroupId: String?,
      name: String,
      companyId: String,
      ownerId: String?,
      learnerIds: List<String>?,
      groupAdminIds: List<String>?,
      allAdminIds: List<String>?,
      coachIds: List<String>?,
      authorIds: List<String>?,
      message: String?,
      syncedAt: Long
    ) -> T
  ): Query<T>

  fun getGroups(id: Collection<String>, syncedAt: Long): Query<DbGroup>

  fun insert(group: DbGroup)
}
