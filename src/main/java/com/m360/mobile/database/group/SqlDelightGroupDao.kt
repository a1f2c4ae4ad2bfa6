package com.m360.mobile.database.group

import com.m360.mobile.database.M360Database
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.getRaws

/**
 * Reads return only groups synced strictly after syncedAfter.
 */
class SqlDelightGroupDao(private val db: M360Database) : GroupDao {
    override fun saveGroup(group: Group) = db.groupQueries.insert(group.toDb())

    override fun getGroup(id: Id<Group>, syncedAfter: Timestamp): Group? =
        db.groupQueries.getGroup(id.raw, syncedAfter.milliseconds).executeAsOneOrNull()?.toModel()

    override fun getGroups(ids: Collection<Id<Group>>, syncedAfter: Timestamp): List<Group> =
        db.groupQueries.getGroups(ids.getRaws(), syncedAfter.milliseconds).executeAsList().map { it.toModel() }
}
