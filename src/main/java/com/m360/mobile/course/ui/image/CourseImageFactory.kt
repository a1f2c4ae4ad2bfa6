/*
 * Builds a CourseImage by finding the current account's company and asking the media repository
 * for the course's image there.
 */
package com.m360.mobile.course.ui.image

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.util.Id
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.getOrNull
import kotlinx.coroutines.runBlocking

class CourseImageFactory(
    private val accountRepository: AccountRepository,
    private val mediaContentRepository: MediaContentRepository
) {
    fun getImage(courseId: Id<Course>): CourseImage {
        // runBlocking blocks the caller until the account lookup ends, so getImage need not
        // suspend.
        val accountUser = runBlocking(Dispatchers.IO) {
            accountRepository.getAccountUser().getOrNull()
        }
        val companyId = accountUser?.companyId ?: Id("")
        val courseImage = mediaContentRepository.getCourseImage(courseId, companyId)
        // A result with no online image throws a NullPointerException.
        return CourseImage(courseImage.online!!.url, courseImage.local?.filePath)
    }
}
