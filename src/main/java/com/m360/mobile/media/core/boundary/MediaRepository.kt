/*
 * Reads a media item or whether it has subtitles, each as an Either of value or error.
 */
package com.m360.mobile.media.core.boundary

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface MediaRepository {
    suspend fun getMedia(id: Id<Media>, freshness: Duration): Either<Media, Throwable>

    suspend fun getHasSubtitle(id: Id<Media>): Either<Boolean, Throwable>
}
