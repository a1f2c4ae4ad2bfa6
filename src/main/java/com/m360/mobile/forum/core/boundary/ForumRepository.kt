/*
 * Declares the suspend operations for reading a forum or a single post and for writing comments,
 * replies, likes, unlikes and reports. Each operation returns an Either that holds either its
 * result or a Throwable.
 */
package com.m360.mobile.forum.core.boundary

import com.m360.mobile.forum.core.entity.Forum
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.Post
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.Either

interface ForumRepository {
    /**
     * collectionId is nullable, so a forum can be requested by its PostCollectionType alone.
     */
    suspend fun getForum(collectionId: String?, postCollectionType: PostCollectionType): Either<Forum, Throwable>
    suspend fun getPost(postId: String): Either<Post, Throwable>
    /**
     * A reply is attached to an existing post by its id. The attachment id is optional, and the
     * mentions list may be empty.
     */
    suspend fun postReply(postId: String, message: String, attachmentId: String?, mentions: List<Mention>): Either<String, Throwable>
    /**
     * groupId and every later parameter have no default, so a caller who skips the three defaulted
     * ids must name the rest.
     */
    suspend fun postComment(collectionType: PostCollectionType, targetId: String, courseId: String? = null, programId: String? = null, pathSessionId: String? = null, groupId: String?, message: String, attachmentId: String?, mentions: List<Mention>, isPinned: Boolean): Either<String, Throwable>
    /**
     * Comments and replies have separate like and unlike calls, so the caller must pick the pair
     * that matches the item's kind.
     */
    suspend fun likeComment(commentId: String): Either<Unit, Throwable>
    suspend fun unlikeComment(commentId: String): Either<Unit, Throwable>
    suspend fun likeReply(replyId: String): Either<Unit, Throwable>
    suspend fun unlikeReply(replyId: String): Either<Unit, Throwable>
    suspend fun reportPost(postId: String): Either<Unit, Throwable>
}
