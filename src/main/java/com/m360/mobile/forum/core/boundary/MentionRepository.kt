/*
 * Declares suspend lookups for mentions. One works out which mentions to disable from a best group
 * and the chosen user and group ids, and the other fetches suggestions for a typed word in a given
 * context.
 */
package com.m360.mobile.forum.core.boundary

import com.m360.mobile.forum.core.entity.BetterGroupUpdate
import com.m360.mobile.forum.core.entity.Suggestion
import com.m360.mobile.forum.core.entity.SuggestionContext
import com.m360.mobile.util.Either

interface MentionRepository {
    /**
     * currentBestGroup may be null, and updateBestGroup is passed along beside it as a flag.
     */
    suspend fun getBetterGroupDisabledMentions(currentBestGroup: String?, updateBestGroup: Boolean,
                                               userMentionIds: List<String>, groupMentionIds: List<String>): Either<BetterGroupUpdate, Throwable>
    suspend fun getSuggestion(word: String, suggestionContext: SuggestionContext): Either<List<Suggestion>, Throwable>
}
