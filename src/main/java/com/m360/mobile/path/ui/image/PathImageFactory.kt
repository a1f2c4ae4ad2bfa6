/*
 * Builds the Image for a path: a library image id selects PathLibraryImage, and without one the
 * path's own image is looked up for the current user's company. Both branches read the online url
 * and optional local file path from MediaContentRepository.
 */
package com.m360.mobile.path.ui.image

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.ui.Image
import kotlinx.coroutines.runBlocking

internal class PathImageFactory(
    private val accountRepository: AccountRepository,
    private val mediaContentRepository: MediaContentRepository,
) {
    fun getImage(
        pathId: Id<Path>,
        libraryImage: String?,
    ): Image {
        return if (libraryImage == null) getImageForPath(pathId) else getImageForPathLibrary(libraryImage)
    }

    private fun getImageForPath(pathId: Id<Path>): PathImage {
        // Blocks the calling thread until the IO lookup finishes; a missing user or failed result
        // falls back to an empty Id.
        val companyId = runBlocking(Dispatchers.IO) { accountRepository.getAccountUser().getOrNull()?.companyId } ?: Id("")
        val contentImage = mediaContentRepository.getPathImage(pathId, companyId)
        // online!! throws if the repository returns no online entry.
        return PathImage(
            url = contentImage.online!!.url,
            localUrl = contentImage.local?.filePath,
        )
    }

    private fun getImageForPathLibrary(imageId: String): PathLibraryImage {
        val contentImage = mediaContentRepository.getPathLibraryImage(imageId)
        return PathLibraryImage(
            url = contentImage.online!!.url,
            localUrl = contentImage.local?.filePath,
        )
    }
}
