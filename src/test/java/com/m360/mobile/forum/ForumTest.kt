/*
 * Tests the forum through GetForumInteractor, ForumRepository and MentionRepository against the
 * data named by the companion ids. Reads check the media forum as a whole and focused on one
 * comment, including its best group, dates, mentions, replies and authors. The posting test
 * creates a comment and a reply on the sheet forum, likes and reports them, and reads them back
 * through getForum, then unlikes them and reads through getPost. The mention test checks
 * name-prefix suggestions and the better group with its disabled mentions.
 */
package com.m360.mobile.forum

import com.m360.android.AppTest
import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.boundary.MentionRepository
import com.m360.mobile.forum.core.entity.BetterGroupUpdate
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.core.entity.Suggestion
import com.m360.mobile.forum.core.entity.SuggestionContext
import com.m360.mobile.forum.core.interactor.GetForumInteractor
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.getOrThrow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForumTest : AppTest() {

    /**
     * Blocking call to the interactor for the MEDIA forum; a commentId narrows the response to
     * that comment.
     */
    private fun getForum(commentId: String? = null) = runBlocking {
        get<GetForumInteractor>().getForum(GetForumInteractor.Request(PostCollectionType.Media, MEDIA, commentId))
    }

    @Test
    fun readsAForumWithItsAuthors() {
        val forum = getForum() as GetForumInteractor.Response.Success
        assertEquals(PARIS, forum.bestGroup)
        val byId = forum.comments.associateBy { it.id }
        val asked = byId.getValue(CHLOE_POST)
        // Timestamp holds milliseconds, so a value in seconds is multiplied by 1000.
        assertEquals(Timestamp(0x65e5c828L * 1000), asked.postDate)
        // Mentions keep their order; the second argument marks FRANCE as a group mention.
        assertEquals(listOf(Mention(EMMA, false, false), Mention(FRANCE, true, false)), asked.body.mentions)
        // The set must be exactly {CHLOE_POST}, so the post has at least one reply and every reply
        // points back to it.
        assertEquals(setOf(CHLOE_POST), asked.replies.map { it.commentId }.toSet())
        assertEquals(Timestamp.fromIso8601String("2024-03-12T10:00:00Z"), byId.getValue(ARCHIVED_POST).archiveDate)
        val authors = forum.authors.values.associate { it.id.raw to it.name }
        assertEquals("Emma Bernard", authors[EMMA])
        // Every comment author and reply author has an entry in forum.authors.
        assertTrue(forum.comments.flatMap { listOf(it.author) + it.replies.map { r -> r.author } }.all { it in authors })

        val single = getForum(CHLOE_POST) as GetForumInteractor.Response.Success
        // Focused on one comment, the response holds only that comment and its best group is
        // EUROPE instead of PARIS.
        assertEquals(EUROPE to listOf(CHLOE_POST), single.bestGroup to single.comments.map { it.id })
        // An unknown comment id yields a Failure that carries the 404 of the API request.
        assertEquals(GetForumInteractor.Response.Failure(M360Error.ApiRequest(404)), getForum("0000000000000000000000ff"))
    }

    @Test
    fun postsACommentAndAReplyThenLikesThem() = runBlocking {
        val repository = get<ForumRepository>()
        val mention = Mention(DAVID, isGroup = false, disabled = false)
        // getOrThrow fails the test on any error and otherwise gives the new comment's id.
        val commentId = repository.postComment(
            PostCollectionType.Sheet, SHEET, groupId = FRANCE, message = "Any tips?",
            attachmentId = null, mentions = listOf(mention), isPinned = false,
        ).getOrThrow()
        val replyId = repository.postReply(commentId, "Practise out loud.", null, emptyList()).getOrThrow()
        repository.likeComment(commentId).getOrThrow()
        repository.likeReply(replyId).getOrThrow()
        // The report does not remove the comment; it is still found in the forum read below.
        repository.reportPost(commentId).getOrThrow()

        val comment = repository.getForum(SHEET, PostCollectionType.Sheet).getOrThrow().posts.single { it.id == commentId }
        assertEquals(listOf(mention), comment.body.mentions)
        assertEquals(Triple(ALICE, FRANCE, "Any tips?"), Triple(comment.author, comment.groupId, comment.body.self))
        // ALICE is both the author and the liker: liked is true, the count is 1 and she is the
        // only liking user.
        assertEquals(Triple(true, 1, listOf(ALICE)), Triple(comment.liked, comment.likeCount, comment.likingUserIds))
        val reply = comment.replies.single()
        // The reply carries its own id, the parent comment's id and its text.
        assertEquals(listOf(replyId, commentId, "Practise out loud."), listOf(reply.id, reply.commentId, reply.body.self))
        assertTrue(reply.liked)

        repository.unlikeComment(commentId).getOrThrow()
        repository.unlikeReply(replyId).getOrThrow()
        val unliked = repository.getPost(commentId).getOrThrow()
        assertEquals(listOf(false, false), listOf(unliked.liked, unliked.replies.single().liked))
        // Unliking undoes both likes and brings the count back to 0.
        assertEquals(0, unliked.likeCount)
    }

    @Test
    fun suggestsMentionsAndTheBetterGroup() = runBlocking {
        val repository = get<MentionRepository>()
        val context = SuggestionContext(MEDIA, PostCollectionType.Media, null, null)
        // Suggestions for "f" include Farid, who cannot be selected, and the Sales France group,
        // which can.
        val suggestions = repository.getSuggestion("f", context).getOrThrow()
        val farid = Suggestion(FARID, "Farid Haddad", selectable = false, isGroup = false)
        assertTrue(suggestions.containsAll(listOf(farid, Suggestion(FRANCE, "Sales France", selectable = true, isGroup = true))))
        // Each suggestion has a word in its name that starts with "f", ignoring case.
        assertTrue(suggestions.all { s -> s.name.split(" ").any { it.startsWith("f", ignoreCase = true) } })

        // With the flag true and DAVID mentioned, the better group moves to FRANCE and no mention
        // is disabled.
        assertEquals(
            BetterGroupUpdate(FRANCE, emptySet()),
            repository.getBetterGroupDisabledMentions(PARIS, true, listOf(DAVID), emptyList()).getOrThrow(),
        )
        // With the flag false, PARIS stays and DAVID and the EUROPE group mention are disabled,
        // while ALICE is not.
        assertEquals(
            BetterGroupUpdate(PARIS, setOf(DAVID, EUROPE)),
            repository.getBetterGroupDisabledMentions(PARIS, false, listOf(DAVID, ALICE), listOf(EUROPE)).getOrThrow(),
        )
    }

    /**
     * PARIS, FRANCE and EUROPE are groups, MEDIA and SHEET are forums, the two post ids are
     * comments and the rest are users.
     */
    companion object {
        const val MEDIA = "654373207207e3696c74e314"
        const val SHEET = "6543744cfd2486addaa5a7e9"
        const val ALICE = "61dbf59059dde33038772a4e"
        const val DAVID = "628602606b23a47c236e6319"
        const val EMMA = "6318c384f30cb0479da35325"
        const val FARID = "63f49d288f7fa195012167d1"
        const val PARIS = "61f8f6905fe717b748315073"
        const val FRANCE = "61f8f7bc82d2f07ea03362d0"
        const val EUROPE = "61f8f8e8a99565ec2bf03347"
        const val CHLOE_POST = "65e5c82832de70afe077565f"
        const val ARCHIVED_POST = "65f01d14c0a4960ad395543f"
    }
}
