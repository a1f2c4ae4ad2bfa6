/*
 * Serves mention suggestions and works out which mentions are disabled when a best group applies,
 * using ForumApi for both. Results are mapped into core entities. Failures stay in the Either's
 * error side.
 */
package com.m360.mobile.forum.data

import com.m360.mobile.forum.core.boundary.MentionRepository
import com.m360.mobile.forum.core.entity.BetterGroupUpdate
import com.m360.mobile.forum.core.entity.Suggestion
import com.m360.mobile.forum.core.entity.SuggestionContext
import com.m360.mobile.forum.data.api.ForumApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Success

class ApiMentionRepository(
    private val forumApi: ForumApi,
) : MentionRepository {
    override suspend fun getSuggestion(
        word: String,
        suggestionContext: SuggestionContext,
    ): Either<List<Suggestion>, Throwable> {
        // The typed word is sent as the section query. Each returned suggestion is mapped to a
        // model.
        return forumApi
            .getSuggestions(
                section = word,
                targetId = suggestionContext.targetId,
                targetCollection = suggestionContext.targetCollection.toApi(),
                courseId = suggestionContext.courseId,
                programSessionId = suggestionContext.programSessionId,
            )
            .map { apiList -> apiList.map { it.toModel() } }
    }

    override suspend fun getBetterGroupDisabledMentions(
        currentBestGroup: String?,
        updateBestGroup: Boolean,
        userMentionIds: List<String>,
        groupMentionIds: List<String>,
    ): Either<BetterGroupUpdate, Throwable> {
        // With no user or group mentions, a default BetterGroupUpdate is returned and no request
        // is made.
        if (userMentionIds.isEmpty() && groupMentionIds.isEmpty()) {
            return Success(BetterGroupUpdate())
        }

        return forumApi
            .getBetterGroup(currentBestGroup, updateBestGroup, userMentionIds, groupMentionIds)
            .map { response ->
                val disabledIds = response.groups.filter { it.disabled }.map { it._id } +
                    response.users.filter { it.disabled }.map { it._id }

                BetterGroupUpdate(response.betterGroup, disabledIds.toSet())
            }
    }
}
