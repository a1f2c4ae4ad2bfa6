/*
 * Saves Group rows through GroupDao and reads them back from the database that Koin provides. It
 * checks equality after a round trip, the syncedAt cutoff, SQLDelight query listeners and the
 * named column adapters. The group builder fills the id lists with a comma inside an id, an empty
 * id and an id shaped like a JSON array, so the round trips also cover how list columns are
 * encoded.
 */
package com.m360.mobile.database

import com.m360.android.AppTest
import com.m360.mobile.database.util.ColumnAdapterType
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.Query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest : AppTest() {
    private fun group(id: String, syncedAt: Long) = Group(
        id = Id(id),
        parentGroupId = Id("parent"),
        name = "Group $id",
        companyId = Id("company"),
        ownerId = null,
        learnerIds = listOf(Id("u1"), Id("u,2"), Id("")),
        groupAdminIds = emptyList(),
        allAdminIds = listOf(Id("u1")),
        coachIds = listOf(Id("[\"u3\"]")),
        authorIds = emptyList(),
        message = null,
        syncedAt = Timestamp(syncedAt),
    )

    @Test
    fun savedGroupsReadBackEqualAloneAndAmongSeveral() {
        val dao = get<GroupDao>()
        val groups = listOf(group("g1", 2_000), group("g2", 3_000), group("g3", 4_000))
        groups.forEach(dao::saveGroup)

        // A cutoff of 0 lies below every syncedAt, so no saved row is filtered out.
        assertEquals(groups[1], dao.getGroup(Id("g2"), Timestamp(0)))
        // The missing id is skipped rather than failing the read, and the rows may come back in
        // any order, hence the set comparison.
        assertEquals(groups.toSet(), dao.getGroups(groups.map { it.id } + Id("missing"), Timestamp(0)).toSet())
    }

    @Test
    fun groupsSyncedAtOrBeforeTheMomentAskedAreLeftOut() {
        val dao = get<GroupDao>()
        listOf(group("old", 1_000), group("new", 1_001)).forEach(dao::saveGroup)

        // The cutoff excludes equal values: syncedAt 1000 at cutoff 1000 is left out, while 1001
        // is kept.
        assertNull(dao.getGroup(Id("old"), Timestamp(1_000)))
        assertEquals(listOf("new"), dao.getGroups(listOf(Id("old"), Id("new")), Timestamp(1_000)).map { it.id.raw })
    }

    @Test
    fun liveGroupQueryIsNotifiedByAnInsert() {
        // Queries the generated groupQueries directly with cutoff 0; the listener counts change
        // notifications.
        val query = get<M360Database>().groupQueries.getGroup("live", 0)
        var notifications = 0
        query.addListener(object : Query.Listener {
            override fun queryResultsChanged() {
                notifications++
            }
        })
        assertNull(query.executeAsOneOrNull())

        get<GroupDao>().saveGroup(group("live", 5))

        // One save triggers exactly one notification, and executing the query again now finds the
        // row.
        assertEquals(1, notifications)
        assertEquals("live", query.executeAsOne().id)
    }

    @Test
    fun columnAdaptersReadBackWhatTheyWrite() {
        // Encodes each value, decodes the result and expects the original value back.
        fun <T : Any> ColumnAdapter<T, String>.assertRoundTrips(vararg values: T) =
            values.forEach { assertEquals(it, decode(encode(it))) }

        get<ColumnAdapter<List<String>, String>>(named(ColumnAdapterType.STRING_LIST))
            .assertRoundTrips(emptyList(), listOf(""), listOf("a,b", "", "\"c\"", "a,b"))
        // Both set adapters must round-trip the same values, including an empty string and an
        // element shaped like a JSON array.
        for (type in listOf(ColumnAdapterType.STRING_SET, ColumnAdapterType.ID_SET)) {
            get<ColumnAdapter<Set<String>, String>>(named(type))
                .assertRoundTrips(emptySet(), setOf(""), setOf("b", "a,c", "", "[\"d\"]"))
        }
        get<ColumnAdapter<Pair<String, String>, String>>(named(ColumnAdapterType.STRING_PAIR))
            .assertRoundTrips("" to "", "a,b" to "\"c\"")
    }
}
