/*
 * A company's group as the app stores it: its place in a group tree through parentGroupId, its
 * members split by role, an optional message and when it was synced.
 */
package com.m360.mobile.group.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

data class Group(
    val id: Id<Group>,
    val parentGroupId: Id<Group>?,
    val name: String,
    val companyId: Id<Company>,
    val ownerId: Id<User>?,
    val learnerIds: List<Id<User>>,
    val groupAdminIds: List<Id<User>>,
    val allAdminIds: List<Id<User>>,
    val coachIds: List<Id<User>>,
    val authorIds: List<Id<User>>,
    val message: String?,
    val syncedAt: Timestamp,
)
