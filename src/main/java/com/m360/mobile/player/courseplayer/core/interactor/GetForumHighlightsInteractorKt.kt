package com.m360.mobile.player.courseplayer.core.interactor

import com.m360.mobile.forum.core.entity.Forum
import com.m360.mobile.forum.core.entity.Post

internal fun getAllAuthors(forum: Forum): List<String> {
    // Removes duplicates so each author is requested once, e.g. [A, B, A] becomes [A, B].
    return forum.posts.flatMap { post -> getAllAuthors(post) }.distinct()
}

/**
 * Lists the post's author first, then each reply's author, keeping duplicates.
 */
internal fun getAllAuthors(post: Post): List<String> {
    return mutableListOf(post.author) + post.replies.map { reply -> reply.author }
}
