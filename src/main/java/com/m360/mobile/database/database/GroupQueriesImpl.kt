/*
 * Reads and upserts rows of the DbGroup table through the SQLDelight driver, returning live Query
 * objects for lookups by one id or by a collection of ids. Each read builds a private query object
 * whose execute runs the SQL. A mapper closure turns every cursor row into the caller's type,
 * decoding the five list columns with the adapters on database.dbGroupAdapter. Insert encodes the
 * same list columns with those adapters, writes the row, and then notifies both listener lists so
 * that both kinds of live query re-run.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.group.DbGroup
import com.m360.mobile.database.group.GroupQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class GroupQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), GroupQueries {
  /**
   * Listeners of every GetGroupQuery. The copy-on-write list lets insert's notification iterate
   * the list while queries are added or removed.
   */
  internal val getGroup: MutableList<Query<*>> = copyOnWriteList()

  internal val getGroups: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indexes 0 to 11 follow the column order that SELECT * returns. Columns 0, 2, 3 and 11
   * are read with !!, so a NULL in any of them throws. Each list column is decoded only when it is
   * non-null and otherwise stays null.
   */
  override fun <T : Any> getGroup(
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
  ): Query<T> = GetGroupQuery(id, syncedAt) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)?.let { database.dbGroupAdapter.learnerIdsAdapter.decode(it) },
      cursor.getString(6)?.let { database.dbGroupAdapter.groupAdminIdsAdapter.decode(it) },
      cursor.getString(7)?.let { database.dbGroupAdapter.allAdminIdsAdapter.decode(it) },
      cursor.getString(8)?.let { database.dbGroupAdapter.coachIdsAdapter.decode(it) },
      cursor.getString(9)?.let { database.dbGroupAdapter.authorIdsAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)!!
    )
  }

  /**
   * Default overload that maps each row straight into a DbGroup by passing all twelve columns
   * through in order.
   */
  override fun getGroup(id: String, syncedAt: Long): Query<DbGroup> = getGroup(id, syncedAt) {
      id, parentGroupId, name, companyId, ownerId, learnerIds, groupAdminIds, allAdminIds, coachIds,
      authorIds, message, syncedAt_ ->
    DbGroup(id, parentGroupId, name, companyId, ownerId, learnerIds, groupAdminIds, allAdminIds,
        coachIds, authorIds, message, syncedAt_)
  }

  /**
   * Uses the same row mapping as getGroup. Only the query object differs: it matches many ids
   * instead of one.
   */
  override fun <T : Any> getGroups(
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
  ): Query<T> = GetGroupsQuery(id, syncedAt) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)?.let { database.dbGroupAdapter.learnerIdsAdapter.decode(it) },
      cursor.getString(6)?.let { database.dbGroupAdapter.groupAdminIdsAdapter.decode(it) },
      cursor.getString(7)?.let { database.dbGroupAdapter.allAdminIdsAdapter.decode(it) },
      cursor.getString(8)?.let { database.dbGroupAdapter.coachIdsAdapter.decode(it) },
      cursor.getString(9)?.let { database.dbGroupAdapter.authorIdsAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)!!
    )
  }

  override fun getGroups(id: Collection<String>, syncedAt: Long): Query<DbGroup> = getGroups(id,
      syncedAt) { id_, parentGroupId, name, companyId, ownerId, learnerIds, groupAdminIds,
      allAdminIds, coachIds, authorIds, message, syncedAt_ ->
    DbGroup(id_, parentGroupId, name, companyId, ownerId, learnerIds, groupAdminIds, allAdminIds,
        coachIds, authorIds, message, syncedAt_)
  }

  /**
   * INSERT OR REPLACE replaces a row that conflicts on a unique key instead of failing. Null lists
   * are bound as SQL NULL rather than being passed to an adapter.
   */
  override fun insert(group: DbGroup) {
    driver.execute(-293136413, """
        |INSERT OR REPLACE INTO DbGroup(
        |    id,
        |    parentGroupId,
        |    name,
        |    companyId,
        |    ownerId,
        |    learnerIds,
        |    groupAdminIds,
        |    allAdminIds,
        |    coachIds,
        |    authorIds,
        |    message,
        |    syncedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      bindString(1, group.id)
      bindString(2, group.parentGroupId)
      bindString(3, group.name)
      bindString(4, group.companyId)
      bindString(5, group.ownerId)
      bindString(6, group.learnerIds?.let{ database.dbGroupAdapter.learnerIdsAdapter.encode(it) })
      bindString(7, group.groupAdminIds?.let{ database.dbGroupAdapter.groupAdminIdsAdapter.encode(it) })
      bindString(8, group.allAdminIds?.let{ database.dbGroupAdapter.allAdminIdsAdapter.encode(it) })
      bindString(9, group.coachIds?.let{ database.dbGroupAdapter.coachIdsAdapter.encode(it) })
      bindString(10, group.authorIds?.let{ database.dbGroupAdapter.authorIdsAdapter.encode(it) })
      bindString(11, group.message)
      bindLong(12, group.syncedAt)
    }
    // Notifies both listener lists because a written row can appear in the results of either
    // query. The identifier passed is the same one the statement used.
    notifyQueries(-293136413, {database.groupQueries.getGroup +
        database.groupQueries.getGroups})
  }

  private inner class GetGroupQuery<out T : Any>(
    val id: String,
    val syncedAt: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getGroup, mapper) {
    /**
     * The comparison is strict. With syncedAt 1000, a row synced at 1001 is returned, but a row
     * synced at exactly 1000 is not.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1118548109,
        "SELECT * FROM DbGroup WHERE id = ? AND syncedAt > ?", 2) {
      bindString(1, id)
      bindLong(2, syncedAt)
    }

    override fun toString(): String = "Group.sq:getGroup"
  }

  private inner class GetGroupsQuery<out T : Any>(
    val id: Collection<String>,
    val syncedAt: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getGroups, mapper) {
    override fun execute(): SqlCursor {
      // Builds one placeholder per id, so three ids give "(?, ?, ?)". Because the SQL text changes
      // with the id count, the statement is run with a null identifier.
      val idIndexes = createArguments(count = id.size)
      return driver.executeQuery(null,
          "SELECT * FROM DbGroup WHERE id IN $idIndexes AND syncedAt > ?", id.size + 1) {
        // The ids take parameter positions 1 to n, and syncedAt goes last at n + 1. For example,
        // ids [a, b] bind a at 1, b at 2 and syncedAt at 3.
        var index = 1
        id.forEach {
          bindString(index, it)
          index++
        }
        bindLong(id.size + 1, syncedAt)
      }
    }

    override fun toString(): String = "Group.sq:getGroups"
  }
}
