/*
 * Two GET calls of the media API by media id, decoded into ApiMedia or a Boolean; ApiMedia's
 * company may be absent from the JSON and is then null.
 */
package com.m360.mobile.media.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import kotlinx.serialization.Serializable

class MediaApi(
    private val httpClient: HttpClient,
) {
    suspend fun getMedia(id: String): Either<ApiMedia, Throwable> = httpClient.get("medias/$id")

    suspend fun getHasSubtitle(id: String): Either<Boolean, Throwable> = httpClient.get("medias/$id/has-subtitle")
}

@Serializable
data class ApiMedia(
    val _id: String,
    val company: String? = null,
    val modifiedAt: String,
)
