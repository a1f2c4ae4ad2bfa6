package com.m360.mobile.media.core.boundary

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id

/**
 * Files of the media API. The local file is where a download for offline use puts it; it may not
 * exist.
 */
interface MediaContentRepository {
    fun getMediaContent(media: Media): MediaContent

    fun getPathImage(pathId: Id<Path>, companyId: Id<Company>): MediaContent

    fun getPathLibraryImage(imageId: String): MediaContent

    fun getCourseImage(courseId: Id<Course>, companyId: Id<Company>): MediaContent
}
