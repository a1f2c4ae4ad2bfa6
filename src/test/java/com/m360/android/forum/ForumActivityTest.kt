/*
 * Runs the forum screen of a media post collection against the server the app graph points at, and
 * checks it through the texts it shows. open starts ForumActivity on a collection id. row finds a
 * list item by its body or "more" text, and shows waits on the main looper until the given texts
 * appear. postOf reads a post back from ForumRepository to see what reached the server. The tests
 * cover comment order, opened replies, liking, paging through replies, and where author and liker
 * clicks lead.
 */
package com.m360.android.forum

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.AppTest
import com.m360.android.forum.ui.forum.ForumActivity
import com.m360.android.forum.ui.forum.ForumFlowController
import com.m360.android.idleUntil
import com.m360.android.screenTexts
import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.getOrThrow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A 2000dp-tall screen keeps every row the tests touch laid out, since RecyclerView only creates
 * children for visible items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ForumActivityTest : AppTest() {

    /**
     * The collection type is always Media here; the id picks the collection and defaults to MEDIA.
     */
    private fun open(target: String = MEDIA): ForumActivity = Robolectric.buildActivity(
        ForumActivity::class.java,
        Intent(app, ForumActivity::class.java)
            .putExtra(ForumActivity.EXTRA_COLLECTION_TYPE, PostCollectionType.Media.name)
            .putExtra(ForumActivity.EXTRA_COLLECTION_ID, target),
    ).setup().get()

    /**
     * Only laid-out children are returned, and the RecyclerView must be the first child of the
     * content view.
     */
    private fun ForumActivity.rows(): List<View> =
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView)
            .let { list -> (0 until list.childCount).map(list::getChildAt) }

    /**
     * Matches a body text, or the "more" text of a replies toggle such as Show 2 next replies;
     * first throws if no row matches.
     */
    private fun ForumActivity.row(text: String): View = rows().first { row ->
        listOf(R.id.body, R.id.more).any { row.findViewById<TextView>(it)?.text?.toString() == text }
    }

    /**
     * Returns false if some text is still missing when idleUntil's default timeout runs out.
     */
    private fun ForumActivity.shows(vararg texts: String) = idleUntil { screenTexts().containsAll(texts.toList()) }

    /**
     * runBlocking is needed because the repository is suspending; first throws if no post has that
     * body.
     */
    private fun postOf(body: String, target: String = MEDIA) = runBlocking {
        get<ForumRepository>().getForum(target, PostCollectionType.Media).getOrThrow().posts.first { it.body.self == body }
    }

    @Test
    fun showsMostLikedCommentsFirstWithTheirTopRepliesOpened() {
        val activity = open()
        // Waits for the first post, a reply that is already open, and the toggle for the remaining
        // replies.
        assertTrue(activity.shows(SHARE, "Ask about their week before the pitch.", "Show 2 next replies"))
        val texts = activity.screenTexts()
        // Filtering the screen texts down to these five keeps their relative order, which is what
        // gets compared.
        val order = listOf(SHARE, "Great intro! The part on objections handling was really useful.", WATCHED, "Same for me.", TRANSCRIPT)
        assertEquals(order, texts.filter { it in order })
        assertTrue("Old link, please ignore." !in texts)
        assertTrue("Chloé Durand" in texts && "Trainer" in texts)

        // The toggle opens the comment's next two replies.
        activity.row("Show 2 next replies").performClick()
        assertTrue(activity.shows("@David Leroy yours was great last time!", "Ha, thanks Alice: start with a question."))
    }

    @Test
    fun likeMovesTheCountOnceAndReachesTheServer() {
        val activity = open()
        assertTrue(activity.shows(TRANSCRIPT))
        // The starting count is read from the server, so the check holds whatever the collection
        // already has.
        val before = postOf(TRANSCRIPT).likeCount
        fun likeCount() = activity.row(TRANSCRIPT).findViewById<TextView>(R.id.like_count)
        activity.row(TRANSCRIPT).findViewById<View>(R.id.like).performClick()
        // The tap reaches the server asynchronously, so the test polls until the server reports
        // the post as liked.
        assertTrue(idleUntil { postOf(TRANSCRIPT).liked })
        // One tap adds exactly one like; for example, 3 becomes 4.
        assertEquals(before + 1, postOf(TRANSCRIPT).likeCount)
        // Opening replies rebinds every row from the list: the count stays the one the tap showed
        activity.row("Show 2 next replies").performClick()
        assertTrue(activity.shows("Ha, thanks Alice: start with a question."))
        // The count shown after the rebind must still be before + 1, as text.
        assertEquals("${before + 1}", likeCount().text.toString())

        // A second tap removes the like.
        activity.row(TRANSCRIPT).findViewById<View>(R.id.like).performClick()
        assertTrue(idleUntil { !postOf(TRANSCRIPT).liked })
        assertEquals(before, postOf(TRANSCRIPT).likeCount)
        // The count view shows only when the count is above zero; 0 likes hides it.
        assertEquals(before > 0, likeCount().visibility == View.VISIBLE)
    }

    @Test
    fun opensAllRepliesThenThePreviousOnes() {
        // Each run gets a new 24-digit hex id from the clock, so the collection starts out empty.
        val target = "%024x".format(System.nanoTime())
        val repository = get<ForumRepository>()
        runBlocking {
            // Four comments are posted and the first three are liked, so Comment 4 has no likes;
            // six replies go under Comment 4.
            val ids = (1..4).map {
                repository.postComment(
                    PostCollectionType.Media, target, groupId = null, message = "Comment $it",
                    attachmentId = null, mentions = emptyList(), isPinned = false,
                ).getOrThrow()
            }
            ids.take(3).forEach { repository.likeComment(it).getOrThrow() }
            (1..6).forEach { repository.postReply(ids[3], "Reply $it", null, emptyList()).getOrThrow() }
        }
        val activity = open(target)
        // Comment 4 shows a toggle for all six replies, with none of them open yet.
        assertTrue(activity.shows("Comment 4", "Show 6 replies"))

        activity.row("Show 6 replies").performClick()
        // Opening shows replies 3 to 6 and a toggle for the two before them.
        assertTrue(activity.shows("Show 2 previous replies", "Reply 3", "Reply 6"))
        assertTrue("Reply 2" !in activity.screenTexts())

        // The previous-replies toggle brings in the first two replies.
        activity.row("Show 2 previous replies").performClick()
        assertTrue(activity.shows("Reply 1", "Reply 2"))
    }

    @Test
    fun authorAndLikerClicksRouteOnlyWhenAllowed() {
        val activity = open()
        assertTrue(activity.shows(SHARE, TRANSCRIPT))
        // The shadow records the activities the screen starts, and they are read back one at a
        // time.
        val started = shadowOf(activity)

        // Tapping the author starts the user action with the post author's id.
        activity.row(SHARE).findViewById<View>(R.id.author).performClick()
        started.nextStartedActivity.run {
            assertEquals(ForumFlowController.ACTION_USER, action)
            assertEquals(postOf(SHARE).author, getStringExtra(ForumFlowController.EXTRA_ID))
        }
        // A long press on like opens the list of the users who liked the post.
        activity.row(SHARE).findViewById<View>(R.id.like).performLongClick()
        started.nextStartedActivity.run {
            assertEquals(ForumFlowController.ACTION_USER_LIST, action)
            assertEquals(postOf(SHARE).likingUserIds, getStringArrayListExtra(ForumFlowController.EXTRA_USER_IDS))
        }
        activity.row(TRANSCRIPT).findViewById<View>(R.id.like).performLongClick()
        assertNull(started.nextStartedActivity)

        // With redirection off, even the author tap that routed before starts nothing.
        activity.adapterListener.isRedirectionAllowed = false
        activity.row(SHARE).findViewById<View>(R.id.author).performClick()
        assertNull(started.nextStartedActivity)
    }

    private companion object {
        /**
         * The collection id that open() uses by default; the other constants are texts of its
         * posts.
         */
        const val MEDIA = "654373207207e3696c74e314"
        const val SHARE = "@Emma Bernard @Sales France please share your best opening lines here."
        const val WATCHED = "Watched it twice, the role play at 3:40 is the key."
        const val TRANSCRIPT = "Is there a transcript of the video?"
    }
}
