/*
 * Tests the mention suggestions of the create-post screen: the UI model mapper from the app graph
 * and the suggestion row view holder. Seven suggestions, one group followed by six users, go
 * through the mapper. The test checks the cap read from resources, which ids are marked disabled,
 * and the group image. It also checks how a row binds a group and a user and how it reports a
 * click.
 */
package com.m360.android.forum

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.m360.android.AppTest
import com.m360.android.forum.ui.createpost.model.MentionUiModel
import com.m360.android.forum.ui.createpost.presenter.CreatePostUiModelMapper
import com.m360.android.forum.ui.createpost.view.suggestions.SuggestionViewHolder
import com.m360.mobile.forum.core.entity.Suggestion
import com.m360.mobile.group.ui.image.GroupImageFactory
import com.m360.mobile.util.toId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreatePostPartsTest : AppTest() {

    /**
     * The group comes first, so it is mentions[0] and the first item of the destructured pair
     * below.
     */
    private val suggestions = listOf(Suggestion("g1", "Sales Paris", selectable = false, isGroup = true)) +
        (1..6).map { Suggestion("u$it", "User $it", selectable = true, isGroup = false) }

    @Test
    fun suggestionsAreCappedAndMarkDisabledMentions() {
        val mapper = get<CreatePostUiModelMapper>()
        // The cap is read from the integer resource, so the test follows whatever value the
        // resources hold.
        val max = app.resources.getInteger(R.integer.max_number_of_mentions)

        // !! is used because the mapper returns null for an empty list, as asserted below.
        val mentions = mapper.getSuggestions("c1", suggestions, disabledMentionIds = listOf("g1", "u2"))!!

        // The mapper keeps the input order and cuts the list to at most max entries.
        assertEquals(suggestions.take(max).map { it.id }, mentions.map { it.id })
        // With g1 and u2 listed as disabled, exactly those two carry isDisabled, whatever their
        // selectable flag.
        assertEquals(listOf("g1", "u2"), mentions.filter { it.isDisabled }.map { it.id })
        // The group's image is the one GroupImageFactory builds from its id and c1, the first
        // argument given to the mapper.
        assertEquals(get<GroupImageFactory>().getImage("g1".toId(), "c1".toId()), mentions[0].image)
        assertNull(mapper.getSuggestions("c1", emptyList(), emptyList()))
    }

    @Test
    fun suggestionRowBindsAGroupAndAUserAndReportsTheClick() {
        // Destructuring takes the first two mentions: the group g1 and the user u1.
        val (group, user) = get<CreatePostUiModelMapper>().getSuggestions("c1", suggestions, emptyList())!!
        val selected = mutableListOf<MentionUiModel>()
        val holder = SuggestionViewHolder.create(FrameLayout(app), object : SuggestionViewHolder.Listener {
            override fun onSuggestionSelected(mentionSuggestion: MentionUiModel) {
                selected += mentionSuggestion
            }
        })
        val row = holder.itemView
        // Reads the visibility of one child of the row, found by id.
        fun visibility(id: Int) = row.findViewById<View>(id).visibility

        holder.bind(group)
        // For g1, which is not selectable, the group image and the overlay show and the user image
        // is INVISIBLE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.VISIBLE), listOf(R.id.groupImage, R.id.userImage, R.id.unselectableOverlay).map(::visibility))
        // The row itself is disabled for that group.
        assertFalse(row.isEnabled)

        holder.bind(user)
        // Binding the user after the group checks that the holder resets every view the group
        // binding changed.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(R.id.groupImage, R.id.userImage, R.id.unselectableOverlay).map(::visibility))
        assertEquals("User 1", row.findViewById<TextView>(R.id.name).text.toString())
        // performClick returns true only if a click listener ran.
        assertTrue(row.performClick())
        // The listener got exactly the bound user, once.
        assertEquals(listOf(user), selected)
    }
}
