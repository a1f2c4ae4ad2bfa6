/*
 * Loads a media item, builds an optional transcript URL for it, and fetches its content, returning
 * either everything bundled in a Success or a reported error in a Failure. load chains three
 * stages through Either values: media lookup with a fallback, subtitle URL lookup, then content
 * retrieval. A Throwable from a stage that reports one skips the later stages. Whether a subtitle
 * exists comes from the same media repository, and the URL base comes from UrlConfig.
 */
package com.m360.mobile.media.core.interactor

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.getOrDefault
import com.m360.mobile.util.network.UrlConfig
import kotlin.time.Duration

class LoadMediaContentInteractor(
    private val mediaRepository: MediaRepository,
    private val mediaContentRepository: MediaContentRepository,
    private val urlConfig: UrlConfig,
) {

    suspend fun load(request: Request): Response {
        // Try the cached media first; only on failure accept any age
        val mediaResult: Either<Media, Throwable> =
            when (val cached = mediaRepository.getMedia(request.mediaId, Duration.ZERO)) {
                is Either.First -> Success(cached.value)
                is Either.Second -> mediaRepository.getMedia(request.mediaId, Duration.INFINITE)
            }

        // A media failure passes through unchanged, so the subtitle step runs only when a media
        // value exists.
        val mediaWithSubtitle: Either<Pair<Media, String?>, Throwable> = when (mediaResult) {
            is Either.First -> {
                val media = mediaResult.value
                when (val subtitle = getSubtitleUrlIfAny(request.mediaId, media.companyId, media.modifiedAt)) {
                    is Either.First -> Either.first(media to subtitle.value)
                    is Either.Second -> Either.second(subtitle.value)
                }
            }
            is Either.Second -> Either.second(mediaResult.value)
        }

        // getMediaContent returns a value directly rather than an Either, so this step adds no
        // failure branch of its own.
        val either: Either<Response.Success, Throwable> = when (mediaWithSubtitle) {
            is Either.First -> {
                val (media, subtitlePath) = mediaWithSubtitle.value
                val mediaContent = mediaContentRepository.getMediaContent(media)
                Either.first(Response.Success(media, mediaContent, subtitlePath))
            }
            is Either.Second -> Either.second(mediaWithSubtitle.value)
        }

        return when (either) {
            is Either.First -> either.value
            is Either.Second -> {
                // Each failure path converges here, where the Throwable is converted and reported
                // once before becoming Response.Failure.
                val error = either.value.toM360Error()
                error.report()
                Response.Failure(error)
            }
        }
    }

    sealed class Response {
        /**
         * subtitlePath is null when the media has no subtitle or when the subtitle check itself
         * failed.
         */
        data class Success(val media: Media, val mediaContent: MediaContent, val subtitlePath: String?) :
            Response()

        data class Failure(val error: M360Error) : Response()
    }

    data class Request(
        val mediaId: Id<Media>,
    )

    /**
     * A failed getHasSubtitle result counts as false, so a subtitle lookup problem yields null
     * instead of failing the whole load.
     */
    private suspend fun getSubtitleUrlIfAny(
        mediaId: Id<Media>,
        companyId: Id<Company>?,
        modifiedAt: Timestamp
    ): Either<String?, Throwable> =
        Success(
            if (mediaRepository.getHasSubtitle(mediaId).getOrDefault(false))
                getSubtitleUrl(urlConfig.mediaApiUrl, mediaId, companyId, modifiedAt)
            else null
        )

    /**
     * Example: base B, media raw m1, null company and modifiedAt 5000 ms give
     * B/medias/get/videos/m1/transcript?company=&_=5000. The _ parameter changes whenever
     * modifiedAt does.
     */
    private fun getSubtitleUrl(
        mediaApiUrl: String,
        mediaId: Id<Media>,
        companyId: Id<Company>?,
        modifiedAt: Timestamp
    ) =
        "$mediaApiUrl/medias/get/videos/${mediaId.raw}/transcript?company=${companyId?.raw.orEmpty()}&_=${modifiedAt.milliseconds}"
}
