/*
 * Checks which data Coil is asked to load for path and course images, and how a path library image
 * sizes, pads and colours its ImageView. show sets the Image on a view attached to a fresh
 * Activity, then alternates idling the main looper with short sleeps until CoilUtils reports a
 * result, and returns the request that was made. Path and course images request media API URLs
 * carrying the account user's company, and a course image switches to its local file once that
 * file exists.
 */
package com.m360.mobile.media

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import coil.request.ImageRequest
import coil.size.Size
import coil.util.CoilUtils
import com.m360.android.AppTest
import com.m360.android.design.training.TrainingViewHolder
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.path.R
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.ui.image.PathImageFactory
import com.m360.mobile.path.ui.image.PathLibraryImage
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.setImage
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagesTest : AppTest() {
    private val pathId = Id<Path>("64a0c2e0aa11bb22cc33dd44")
    private val courseId = Id<Course>("63b0cd00d75bb418dc103b10")
    /**
     * The getter reads UrlConfig on each access instead of keeping one value.
     */
    private val mediaApiUrl get() = get<UrlConfig>().mediaApiUrl

    /**
     * The view becomes the content of a set-up activity, so it is attached to a window when the
     * image is applied.
     */
    private fun attachedView() = ImageView(app).also { Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it) }

    /** Shows the image and waits for Coil to finish its request. */
    private fun show(image: Image, view: ImageView = attachedView()): ImageRequest {
        view.setImage(image)
        // Up to 500 rounds with 10 ms sleeps, about five seconds, before failing; the sleeps let
        // work on other threads move on between idles.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves show itself with the request.
            CoilUtils.result(view)?.let { return it.request }
            Thread.sleep(10)
        }
        error("Coil did not finish")
    }

    @Test
    fun pathAndCourseImagesShowTheirUrlOrTheirDownloadedFile() {
        val company = runBlocking { get<AccountRepository>().getAccountUser() }.getOrThrow().companyId
        assertEquals(
            "$mediaApiUrl/medias/get/images/paths/${pathId.raw}?company=${company.raw}",
            show(get<PathImageFactory>().getImage(pathId, libraryImage = null)).data,
        )
        val courseImage = get<CourseImageFactory>().getImage(courseId)
        assertEquals("$mediaApiUrl/medias/get/images/courses/${courseId.raw}?company=${company.raw}", show(courseImage).data)

        // Takes the path where the repository places the course image, creates its directories and
        // writes three bytes; the test only checks that the request's data becomes this file.
        val file = File(get<MediaContentRepository>().getCourseImage(courseId, company).local!!.filePath)
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3))
        // The same course image now requests the file instead of the URL.
        assertEquals(file, show(courseImage).data)
    }

    @Test
    fun pathLibraryImageIsSizedAndPaddedByMode() {
        val image = get<PathImageFactory>().getImage(pathId, libraryImage = "5f1a2b3c4d5e6f7a8b9c0d1e") as PathLibraryImage
        val view = attachedView()
        val resources = app.resources
        // BIG mode gives a square path_size_big request, path_padding_big bottom padding and the
        // path_background colour as the view's background.
        image.mode = TrainingViewHolder.Mode.BIG
        val big = show(image, view)
        assertEquals("$mediaApiUrl/medias/get/images/library/5f1a2b3c4d5e6f7a8b9c0d1e", big.data)
        val bigSize = resources.getDimensionPixelSize(R.dimen.path_size_big)
        // sizeResolver.size is a suspend function, hence runBlocking.
        assertEquals(Size(bigSize, bigSize), runBlocking { big.sizeResolver.size() })
        assertEquals(resources.getDimensionPixelSize(R.dimen.path_padding_big), view.paddingBottom)
        assertEquals(app.getColor(R.color.path_background), (view.background as ColorDrawable).color)

        // The same view in another mode drops the earlier padding.
        image.mode = TrainingViewHolder.Mode.CHALLENGE
        val smallSize = resources.getDimensionPixelSize(R.dimen.path_size_small)
        // CHALLENGE mode requests a square of path_size_small.
        assertEquals(Size(smallSize, smallSize), runBlocking { show(image, view).sizeResolver.size() })
        assertEquals(0, view.paddingBottom)
    }
}
