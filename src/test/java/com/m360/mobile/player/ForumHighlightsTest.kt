/*
 * Checks forum highlights for a course element. With the defaults (online, Media element,
 * social-by-attempt mode on), the interactor answers Success with the account user, three posts
 * and their authors. Offline, with that mode off, or for a Question element, it answers Disabled.
 * The interactor is resolved with parametersOf(isOffline), so each call gets an interactor built
 * with that offline flag.
 */
package com.m360.mobile.player

import com.m360.android.AppTest
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.player.courseplayer.core.interactor.GetForumHighlightsInteractor
import com.m360.mobile.player.courseplayer.core.interactor.GetForumHighlightsInteractor.Request
import com.m360.mobile.player.courseplayer.core.interactor.GetForumHighlightsInteractor.Response
import com.m360.mobile.util.toId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForumHighlightsTest : AppTest() {

    /**
     * The defaults describe the enabled case, and each disabled case changes only one argument, so
     * every Disabled answer is tied to that single argument.
     */
    private fun highlights(
        isOffline: Boolean = false,
        type: CourseElement.Type = CourseElement.Type.Media,
        socialByAttemptMode: Boolean = true,
    ) = runBlocking {
        get<GetForumHighlightsInteractor> { parametersOf(isOffline) }
            .getHighlights(Request(MEDIA.toId(), type, COURSE, socialByAttemptMode))
    }

    @Test
    fun showsTheNewestThreeUnarchivedPostsWithAuthors() {
        val success = highlights() as Response.Success
        // ALICE is expected as the account user, and her post is also among the highlights.
        assertEquals(ALICE, success.accountUser.id.raw)
        // The newest post (archived) and the oldest are left out.
        assertEquals(listOf(ALICE_POST, DAVID_POST, CHLOE_POST), success.comments.map { it.id })
        // Authors are keyed by user id, so a missing entry makes getValue throw.
        assertEquals("Chloé Durand", success.authors.getValue(CHLOE.toId()).name)
    }

    @Test
    fun isDisabledOfflineOrWithoutSocialActions() {
        assertEquals(Response.Disabled, highlights(isOffline = true))
        assertEquals(Response.Disabled, highlights(socialByAttemptMode = false))
        assertEquals(Response.Disabled, highlights(type = CourseElement.Type.Question))
    }

    /**
     * These ids are shared between the request and the assertions; only the posts and two of the
     * users get constants here.
     */
    companion object {
        const val MEDIA = "654373207207e3696c74e314"
        const val COURSE = "6543700000000000000000c1"
        const val ALICE = "61dbf59059dde33038772a4e"
        const val CHLOE = "6220cb0ca8c16d719d973b2b"
        const val ALICE_POST = "65eda0c047e3812d51d68152"
        const val DAVID_POST = "65eb4e9c7a267fb505982f1d"
        const val CHLOE_POST = "65e5c82832de70afe077565f"
    }
}
