/*
 * Keeps groups in the shared SQLDelight database: saveGroup turns a Group into a DbGroup row with
 * toDb, and both reads pass raw ids and syncedAfter as milliseconds to the group queries, then
 * turn each row back with toModel.
 */
package com.m360.mobile.database.group

import com.m360.mobile.database.M360Database
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.getRaws
import com.m360.mobile.util.toId
import com.m360.mobile.util.toIds

/**
 * Reads return only groups synced strictly after syncedAfter.
 */
class SqlDelightGroupDao(private val db: M360Database) : GroupDao {
    override fun saveGroup(group: Group) = db.groupQueries.insert(group.toDb())

    /**
     * executeAsOneOrNull gives null when no fresh enough row matches the id.
     */
    override fun getGroup(id: Id<Group>, syncedAfter: Timestamp): Group? =
        db.groupQueries.getGroup(id.raw, syncedAfter.milliseconds).executeAsOneOrNull()?.toModel()

    /**
     * Ids with no fresh enough row are left out, so the list may be shorter than ids.
     */
    override fun getGroups(ids: Collection<Id<Group>>, syncedAfter: Timestamp): List<Group> =
        db.groupQueries.getGroups(ids.getRaws(), syncedAfter.milliseconds).executeAsList().map { it.toModel() }
}

/**
 * Each typed id and id list is stored as its raw strings.
 */
internal fun Group.toDb() = DbGroup(
    id = id.raw,
    parentGroupId = parentGroupId?.raw,
    name = name,
    companyId = companyId.raw,
    ownerId = ownerId?.raw,
    learnerIds = learnerIds.getRaws(),
    groupAdminIds = groupAdminIds.getRaws(),
    allAdminIds = allAdminIds.getRaws(),
    coachIds = coachIds.getRaws(),
    authorIds = authorIds.getRaws(),
    message = message,
    syncedAt = syncedAt.milliseconds,
)

/**
 * Null id-list columns read back as empty lists, and syncedAt milliseconds become a Timestamp
 * again.
 */
internal fun DbGroup.toModel() = Group(
    id = id.toId(),
    parentGroupId = parentGroupId?.toId(),
    name = name,
    companyId = companyId.toId(),
    ownerId = ownerId?.toId(),
    learnerIds = learnerIds.orEmpty().toIds(),
    groupAdminIds = groupAdminIds.orEmpty().toIds(),
    allAdminIds = allAdminIds.orEmpty().toIds(),
    coachIds = coachIds.orEmpty().toIds(),
    authorIds = authorIds.orEmpty().toIds(),
    message = message,
    syncedAt = Timestamp(syncedAt),
)
