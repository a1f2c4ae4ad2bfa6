/*
 * Gets up to three recent forum posts for a course element, plus the current account user and the
 * users who wrote posts or replies in that forum. getHighlights returns Disabled when offline or
 * when the social helper reports social actions off. Otherwise it chains the account user, forum
 * and author lookups through Either, so a failure at any step skips the later steps. An error is
 * converted to M360Error, reported, then returned as Failure.
 */
package com.m360.mobile.player.courseplayer.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.Forum
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.toPostCollectionType
import com.m360.mobile.player.courseplayer.core.interactor.helper.PlayerSocialVisibilityHelper
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.combine
import com.m360.mobile.util.toId
import com.m360.mobile.util.toIdSet
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error

class GetForumHighlightsInteractor(
    private val accountRepository: AccountRepository,
    private val forumRepository: ForumRepository,
    private val userRepository: UserRepository,
    private val socialHelper: PlayerSocialVisibilityHelper,
    private val isOffline: Boolean,
) {

    suspend fun getHighlights(request: Request): Response {
        // The offline check comes first, so the social helper is not called at all when offline.
        if (isOffline) return Response.Disabled
        if (!isSocialEnabled(request)) return Response.Disabled

        val eitherUserAndForum = accountRepository.getAccountUser().flatMap { user ->
            forumRepository.getForum(request.elementId.raw, request.elementType.toPostCollectionType()).map { forum -> user to forum }
        }

        // Authors are fetched for every post in the forum, not only the highlighted ones, so the
        // map can hold users who never appear in comments.
        val either = eitherUserAndForum.flatMap { (user, forum) ->
            userRepository.getUsers(getAllAuthors(forum).toIdSet())
                .combine().map { authors -> Triple(user, forum, authors) }
        }

        return when (either) {
            is Either.First -> {
                val (user, forum, authors) = either.value
                Response.Success(
                    accountUser = user,
                    comments = takeHighlights(forum.posts),
                    authors = authors,
                )
            }

            is Either.Second -> {
                val error = either.value.toM360Error()
                error.report()
                Response.Failure(error)
            }
        }
    }

    private suspend fun isSocialEnabled(request: Request): Boolean {
        return socialHelper.isSocialActionsEnabled(
            request.courseId.toId(),
            request.elementType,
            request.isSocialEnabledByAttemptMode,
        )
    }

    /**
     * Archived posts are dropped before take, so they never use up a slot; with five posts where
     * the newest is archived, the result is the second, third and fourth newest.
     */
    private fun takeHighlights(posts: List<Post>): List<Post> {
        return posts.sortedByDescending { post -> post.postDate }
            .filter { post -> post.archiveDate == null }
            .take(HIGHLIGHTS_COUNT)
    }

    sealed class Response {
        data class Success(
            val accountUser: AccountUser,
            val comments: List<Post>,
            val authors: Map<Id<User>, User>,
        ) : Response()

        data class Failure(val error: M360Error) : Response()
        object Disabled : Response()
    }

    data class Request(
        val elementId: Id<CourseElement>,
        val elementType: CourseElement.Type,
        val courseId: String,
        val isSocialEnabledByAttemptMode: Boolean,
    )

    companion object {
        private const val HIGHLIGHTS_COUNT = 3
    }
}

/**
 * distinct removes repeated authors across posts and replies, so each author id is requested only
 * once.
 */
internal fun getAllAuthors(forum: Forum): List<String> {
    return forum.posts.flatMap { post -> getAllAuthors(post) }.distinct()
}

internal fun getAllAuthors(post: Post): List<String> {
    // The post's author comes first, then each reply's author in reply order; repeats are kept
    // here and removed by the forum-level overload.
    return mutableListOf(post.author) + post.replies.map { reply -> reply.author }
}
