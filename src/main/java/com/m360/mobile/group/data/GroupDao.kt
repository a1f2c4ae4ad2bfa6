package com.m360.mobile.group.data

import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/**
 * The local store of groups: reads skip groups synced at or before syncedAfter.
 */
interface GroupDao {
    fun saveGroup(group: Group)

    fun getGroup(id: Id<Group>, syncedAfter: Timestamp): Group?

    fun getGroups(ids: Collection<Id<Group>>, syncedAfter: Timestamp): List<Group>
}
