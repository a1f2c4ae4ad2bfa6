/*
 * Drives the learner and validator correction screens under Robolectric by reading what they show
 * as one list of strings. The list holds visible texts, the content descriptions of icons, and a
 * LOADING marker for each node that has progress-bar info. Each test launches an activity with a
 * correction id extra, waits through await until a condition holds on that list, and acts through
 * click, which climbs from the labelled node to the nearest clickable node. Stored verdicts are
 * checked by reading the correction back from CorrectionRepository. The error test replaces the
 * repository with a wrapper that holds each load on a deferred, so the loading state stays
 * visible.
 */
package com.m360.android.validations.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.m360.android.AppTest
import com.m360.android.idleUntil
import com.m360.android.screenTexts
import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.ui.formatShortDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CorrectionDetailActivityTest : AppTest() {

    @Test
    fun learnerScreenShowsTheCorrectedAnswer() {
        val screen = launch(LearnerCorrectionDetailActivity::class.java, VALIDATED)
        val shown = await(screen) { PRICE_QUESTION in it }
        // The list is passed as the message, so a failure prints everything that was shown.
        assertTrue(shown.toString(), shown.containsAll(listOf("Alice Martin", answered("2024-05-14T09:30:00.000Z"), "Sales Academy 2024", "Result Icon")))
        assertTrue(shown.any { it.startsWith("I would first thank the customer") })
        // A correction that already has a verdict shows the result icon and not the Success Icon
        // button.
        assertFalse("Success Icon" in shown)
    }

    @Test
    fun unknownCorrectionShowsTheErrorAndRetryReloads() {
        val real = get<CorrectionRepository>()
        // Starts already completed so that the first load of each screen goes straight through; it
        // is replaced by a fresh deferred before each retry to hold that load open.
        var loads = CompletableDeferred(Unit)
        // Each request for CorrectionRepository now gets a wrapper that delegates everything to
        // the real repository, but getCorrection first waits on loads. Because loads is a captured
        // var, the wrapper waits on whichever deferred is current when the call is made.
        getKoin().loadModules(listOf(module {
            factory<CorrectionRepository> {
                object : CorrectionRepository by real {
                    override suspend fun getCorrection(id: Id<Correction>) = loads.await().let { real.getCorrection(id) }
                }
            }
        }), allowOverride = true)
        for (activity in listOf(LearnerCorrectionDetailActivity::class.java, CorrectionDetailActivity::class.java)) {
            // This id matches no correction, so both screens must end on NOT_FOUND with a Retry
            // button.
            val screen = launch(activity, "0123456789abcdef01234567")
            await(screen) { NOT_FOUND in it && "Retry" in it }
            loads = CompletableDeferred()
            click(screen, "Retry")
            val looper = shadowOf(Looper.getMainLooper())
            // Runs main-looper tasks one at a time, up to 500, until the progress indicator
            // appears. The retried load is blocked on loads, so the loading state cannot be
            // skipped before the check sees it.
            assertTrue((1..500).any { looper.runOneTask(); LOADING in shown(screen) })
            // Releasing the deferred lets the retried load run; it fails again, so NOT_FOUND comes
            // back.
            loads.complete(Unit)
            await(screen) { NOT_FOUND in it }
        }
    }

    @Test
    fun validatingStoresTheVerdictAndShowsTheResult() {
        val screen = launch(CorrectionDetailActivity::class.java, PENDING)
        val shown = await(screen) { "Film your product pitch" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("Bruno Petit", answered("2024-05-15T14:05:00.000Z"), "Failure Icon")))
        assertTrue(shown.any { it.startsWith("Here is my pitch") })

        // Success Icon is the validate button; afterwards verdict must read true from the
        // repository.
        click(screen, "Success Icon")

        val result = await(screen) { "Result Icon" in it }
        // Once a verdict is shown, both verdict buttons are gone.
        assertFalse("Success Icon" in result || "Failure Icon" in result)
        assertEquals(true, verdict(PENDING))
    }

    @Test
    fun refusedVerdictKeepsTheButtonsAndShowsTheBanner() {
        val screen = launch(CorrectionDetailActivity::class.java, REJECTED_MEANWHILE)
        await(screen) { "Success Icon" in it }
        // Stores a refusal directly through the repository while the screen still shows its
        // buttons, so the validation click that follows meets a correction that already has a
        // verdict.
        runBlocking { get<CorrectionRepository>().setVerdict(Id(REJECTED_MEANWHILE), false) }.getOrThrow()

        click(screen, "Success Icon")

        val shown = await(screen) { "Something went wrong. Please try again." in it }
        // The error banner appears, the buttons stay and no result icon is shown; the stored
        // verdict stays false.
        assertTrue("Success Icon" in shown && "Result Icon" !in shown)
        assertEquals(false, verdict(REJECTED_MEANWHILE))
    }

    /**
     * Loads the correction and returns isSuccess; getOrThrow fails the test if the load itself
     * fails.
     */
    private fun verdict(id: String) = runBlocking { get<CorrectionRepository>().getCorrection(Id(id)) }.getOrThrow().isSuccess()

    /**
     * Builds the expected "Answered on" text from an ISO timestamp with formatShortDate.
     */
    private fun answered(iso: String) = "Answered on " + Timestamp.fromIso8601String(iso).formatShortDate()

    /**
     * Passes the correction id in the "correctionId" extra and runs the activity through setup,
     * which creates, starts and resumes it.
     */
    private fun launch(activity: Class<out Activity>, correctionId: String): Activity =
        Robolectric.buildActivity(activity, Intent(app, activity).putExtra("correctionId", correctionId)).setup().get()

    /** Texts, icon descriptions and LOADING for a progress indicator, once they meet the condition. */
    private fun await(screen: Activity, condition: (List<String>) -> Boolean): List<String> {
        // The failure message lists what was on screen; the list is read again after the condition
        // holds.
        assertTrue("not shown: " + shown(screen), idleUntil { condition(shown(screen)) })
        return shown(screen)
    }

    /**
     * Adds to screenTexts the content descriptions of every semantics node, plus one LOADING for
     * each node with ProgressBarRangeInfo, so LOADING can appear more than once.
     */
    private fun shown(screen: Activity) = screen.screenTexts() + nodes(screen).flatMap {
        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(LOADING.takeIf { _ -> SemanticsProperties.ProgressBarRangeInfo in it.config })
    }

    private fun click(screen: Activity, label: String) {
        // Takes the first node in depth-first order whose text or content description equals the
        // label; first throws if no node matches.
        var node = nodes(screen).first {
            label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // Climbs from the node to the nearest node that has OnClick, itself included; parent!!
        // throws if the root is reached without one.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
    }

    private fun nodes(screen: Activity): List<SemanticsNode> {
        // Depth-first search of the view tree for the first Compose RootForTest.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The unmerged semantics tree flattened with each parent before its children; the list is
        // empty when the decor view holds no Compose root.
        return root(screen.window.decorView)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    private companion object {
        const val VALIDATED = "6643c2a8b5e4f1d2c3a40c51"
        const val PENDING = "6644e1f0c7d2a9b3e5f60d72"
        const val REJECTED_MEANWHILE = "6645a7d8e9f0b1c2d3e40e93"
        const val PRICE_QUESTION = "How do you answer a customer who finds the price too high?"
        const val NOT_FOUND = "This content can't be found."
        /**
         * A marker added by shown for progress indicators, not a text on the screen.
         */
        const val LOADING = "(loading)"
    }
}
