/*
 * Loads the posts of a forum collection, or a single comment when a comment id is given, together
 * with the users who wrote them. getForum first calls getPostAndBestGroup, then collects the
 * distinct author ids of those posts and their direct replies and fetches the users in one
 * repository call. Each step returns an Either, with First holding data and Second a Throwable, so
 * a failure in loading posts skips the user lookup. Any failure is turned into an M360Error,
 * reported, and returned as Response.Failure.
 */
package com.m360.mobile.forum.core.interactor

import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.combine
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.toIdSet

class GetForumInteractor(
    private val forumRepository: ForumRepository,
    private val userRepository: UserRepository,
) {

    sealed class Response {

        data class Success(
            val bestGroup: String?,
            val comments: List<Post>,
            val authors: Map<Id<User>, User>,
        ) : Response()

        data class Failure(val error: M360Error) : Response()
    }

    data class Request(
        val postCollectionType: PostCollectionType,
        val collectionId: String,
        val commentId: String?,
    )

    suspend fun getForum(request: Request): Response {
        /**
         * Authors are only fetched once posts have loaded; a failure from loading posts is passed
         * on unchanged as Second.
         */
        val result: Either<Response.Success, Throwable> = when (val postAndBestGroup = getPostAndBestGroup(request)) {
            is Either.First -> {
                val (bestGroup, comments) = postAndBestGroup.value
                // Author ids are deduplicated before the lookup, so a user who wrote three posts
                // is requested once.
                when (val authors = userRepository.getUsers(getAllAuthors(comments).toIdSet()).combine()) {
                    is Either.First -> Either.first(Response.Success(bestGroup, comments, authors.value))
                    is Either.Second -> Either.second(authors.value)
                }
            }
            is Either.Second -> Either.second(postAndBestGroup.value)
        }
        return when (result) {
            is Either.First -> result.value
            is Either.Second -> {
                // Both repository failures end up here, so each failed call is reported once and
                // then wrapped in the response.
                val error = result.value.toM360Error()
                error.report()
                Response.Failure(error)
            }
        }
    }

    // A single comment is loaded alone with its group; otherwise the whole collection is loaded.
    private suspend fun getPostAndBestGroup(
        request: Request,
    ): Either<Pair<String?, List<Post>>, Throwable> {
        val commentId = request.commentId

        return if (commentId != null) {
            when (val comment = forumRepository.getPost(commentId)) {
                is Either.First -> Either.first(comment.value.groupId to listOf(comment.value))
                is Either.Second -> Either.second(comment.value)
            }
        } else {
            when (val forum = forumRepository.getForum(request.collectionId, request.postCollectionType)) {
                is Either.First -> Either.first(forum.value.bestGroupId to forum.value.posts)
                is Either.Second -> Either.second(forum.value)
            }
        }
    }
}

/**
 * Order follows first appearance: post A (author u1, reply by u2) and post B (author u1) give [u1,
 * u2].
 */
private fun getAllAuthors(posts: List<Post>): List<String> {
    return posts.flatMap { post ->
        getAllAuthors(post)
    }.distinct()
}

/**
 * Only direct replies are read, with the post's own author placed first.
 */
private fun getAllAuthors(post: Post): List<String> {
    return mutableListOf(post.author) + post.replies.map { reply -> reply.author }
}
