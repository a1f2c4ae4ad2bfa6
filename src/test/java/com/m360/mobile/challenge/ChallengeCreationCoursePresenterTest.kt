/*
 * Runs ChallengeCreationCoursePresenter against a group with 45 courses. It checks that courses
 * load in pages, that a search filters them, that at most one course is selected, that onNext
 * emits navigation for the selection, and that retry reloads. Each presenter comes from Koin with
 * the test's coroutine scope as its parameter and is started with group ids and an optional
 * preselected course. loading collects uiModel until an end state and records the size of each
 * Content emitted along the way.
 */
package com.m360.mobile.challenge

import com.m360.android.AppTest
import com.m360.mobile.challenge.ui.creation.ChallengeCreationCourseNavigation
import com.m360.mobile.challenge.ui.creation.course.model.ChallengeCreationCourseUiModel.Content
import com.m360.mobile.challenge.ui.creation.course.model.ChallengeCreationCourseUiModel.Failure
import com.m360.mobile.challenge.ui.creation.course.model.ChallengeCreationCourseUiModel.Loading
import com.m360.mobile.challenge.ui.creation.course.model.ChallengeCreationCourseUiModel.NoCourses
import com.m360.mobile.challenge.ui.creation.course.presenter.ChallengeCreationCoursePresenter
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChallengeCreationCoursePresenterTest : AppTest() {
    private val salesParis = Id<Group>("61f8f6905fe717b748315073") // 45 courses
    private val firstCourse = "63b0cd00d75bb418dc103b10"

    /**
     * Passes the receiver scope to Koin so the presenter's work runs in the test's runBlocking
     * scope; start begins loading right away.
     */
    private fun CoroutineScope.presenter(groupIds: List<Id<Group>>, courseId: String? = null) =
        get<ChallengeCreationCoursePresenter> { parametersOf(this) }.apply { start(groupIds, courseId?.let(::Id)) }

    /** The sizes of the lists shown until the 45 courses are loaded, or the state that ends the loading. */
    private suspend fun ChallengeCreationCoursePresenter.loading(): Any {
        val sizes = mutableListOf<Int>()
        // Ten-second cap, so a presenter that never reaches an end state fails the test instead of
        // hanging.
        val end = withTimeout(10_000) {
            uiModel.first {
                // Each Content adds its course count, so pages of 20 over 45 courses record 20, 40
                // and then 45.
                if (it is Content) sizes += it.courses.size
                it == NoCourses || it == Failure || sizes.lastOrNull() == 45
            }
        }
        // A load that ends in Content returns the recorded sizes; NoCourses or Failure is returned
        // as is.
        return if (end is Content) sizes else end
    }

    /**
     * The cast throws if the presenter is not currently showing Content.
     */
    private val ChallengeCreationCoursePresenter.content get() = uiModel.value as Content

    @Test
    fun pagesByTwentySearchesSelectsAndGoesNext() = runBlocking {
        val presenter = presenter(listOf(salesParis), firstCourse)
        assertEquals(listOf(20, 40, 45), presenter.loading())
        // The course passed to start comes back already selected.
        assertEquals(listOf(firstCourse), presenter.content.courses.filter { it.isSelected }.map { it.training.id })
        val compliance = presenter.content.courses.first { it.training.title == "Compliance - Module 1" }.training
        assertEquals("Emma Bernard" to "External content · Partner Academy", compliance.author to compliance.label)

        presenter.onSearchTextChanged("NEGOTIATION")
        // The search ignores case: "NEGOTIATION" matches exactly the five "Negotiation - Module"
        // titles, in order.
        assertEquals((1..5).map { "Negotiation - Module $it" }, presenter.content.courses.map { it.training.title })
        // Selecting the selected course again clears it, leaving no course selected.
        presenter.onCourseSelectionChanged(Id(firstCourse))
        assertEquals(0, presenter.content.courses.count { it.isSelected })
        val second = presenter.content.courses[1].training.id
        presenter.onCourseSelectionChanged(Id(second))
        assertEquals(listOf(second), presenter.content.courses.filter { it.isSelected }.map { it.training.id })
        // UNDISPATCHED starts collecting before onNext runs, so the navigation event cannot be
        // emitted before anyone listens.
        val navigation = async(start = CoroutineStart.UNDISPATCHED) { presenter.courseValidatedNavigation.first() }
        presenter.onNext().join()
        assertEquals(ChallengeCreationCourseNavigation(Id(second)), navigation.await())

        presenter.onSearchTextChanged("")
        // After the search is cleared, onRetry sets Loading right away and then reloads all three
        // pages.
        presenter.onRetry()
        assertEquals(Loading, presenter.uiModel.value)
        assertEquals(listOf(20, 40, 45), presenter.loading())
    }

    @Test
    fun showsNoCoursesAndFailures() = runBlocking {
        // A group without courses ends in NoCourses, while an empty group list ends in Failure.
        assertEquals(NoCourses, presenter(listOf(Id("61f8f7bc82d2f07ea03362d0"))).loading())
        assertEquals(Failure, presenter(emptyList()).loading())
        // Sales Europe holds a course that the account user may not read.
        val europe = presenter(listOf(Id("61f8f8e8a99565ec2bf03347")))
        assertEquals(Failure, europe.loading())
        // Retrying after a failure goes back to Loading and then fails again for the same group.
        europe.onRetry()
        assertEquals(Loading, europe.uiModel.value)
        assertEquals(Failure, europe.loading())
    }
}
