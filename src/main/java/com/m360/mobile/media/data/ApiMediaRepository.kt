/*
 * Loads media from MediaApi and maps the API shape to the core Media entity, passing subtitle
 * answers through unchanged.
 */
package com.m360.mobile.media.data

import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.data.api.MediaApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.toId
import kotlin.time.Duration

/**
 * Asks the server every time; freshness is not used.
 */
class ApiMediaRepository(
    private val mediaApi: MediaApi,
) : MediaRepository {
    /**
     * Only a success is mapped; a failure stays in the Either. modifiedAt is parsed as ISO 8601,
     * and a missing company gives a null companyId.
     */
    override suspend fun getMedia(id: Id<Media>, freshness: Duration): Either<Media, Throwable> =
        mediaApi.getMedia(id.raw).map {
            Media(
                id = it._id.toId(),
                companyId = it.company?.toId(),
                modifiedAt = Timestamp.fromIso8601String(it.modifiedAt),
            )
        }

    override suspend fun getHasSubtitle(id: Id<Media>): Either<Boolean, Throwable> = mediaApi.getHasSubtitle(id.raw)
}
