/*
 * Turns media, path and course references into MediaContent pairs: an online URL under the media
 * API's medias/get route and a local file path under filesDir. Every public method hands an online
 * suffix and a local relative path to content, which joins them.
 */
package com.m360.mobile.media.data

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import java.io.File

/**
 * Builds the media API's URLs (no call is made: the image loader fetches them) and the places of
 * the offline copies under filesDir.
 */
class UrlMediaContentRepository(
    private val urlConfig: UrlConfig,
    private val filesDir: File,
) : MediaContentRepository {
    /**
     * The _ query carries modifiedAt in milliseconds, so a changed media gets a new URL; a null
     * company gives an empty value. E.g. media m1, no company, modified at 5 gives online
     * m1?company=&_=5 and local medias/m1.
     */
    override fun getMediaContent(media: Media): MediaContent =
        content("${media.id.raw}?company=${media.companyId?.raw.orEmpty()}&_=${media.modifiedAt.milliseconds}", "medias/${media.id.raw}")

    override fun getPathImage(pathId: Id<Path>, companyId: Id<Company>): MediaContent =
        content("images/paths/${pathId.raw}?company=${companyId.raw}", "images/paths/${pathId.raw}")

    override fun getPathLibraryImage(imageId: String): MediaContent =
        content("images/library/$imageId", "images/library/$imageId")

    override fun getCourseImage(courseId: Id<Course>, companyId: Id<Company>): MediaContent =
        content("images/courses/${courseId.raw}?company=${companyId.raw}", "images/courses/${courseId.raw}")

    /**
     * The local path has no query, so one path or course maps to one local file whatever the
     * company.
     */
    private fun content(onlinePath: String, localPath: String) = MediaContent(
        online = MediaContent.Online("${urlConfig.mediaApiUrl}/medias/get/$onlinePath"),
        local = MediaContent.Local(File(filesDir, localPath).path),
    )
}
