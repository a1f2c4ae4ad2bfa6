/*
 * Launches the profile screen under Robolectric and finds the Compose root inside the activity's
 * view tree. It then checks that the first clickable semantics node is the edit button, whose
 * children carry "Edit profile" as their content description. Clicking that node must start
 * EditProfileActivity, and the test then builds that activity from the same intent to check that
 * it sets up.
 */
package com.m360.android.profile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.m360.android.AppTest
import com.m360.android.idleUntil
import com.m360.android.profile.edit.view.EditProfileActivity
import com.m360.android.profile.myprofile.MyProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyProfileTest : AppTest() {

    /**
     * Walks depth-first with the parent before its children, keeping this node and every
     * descendant that has an OnClick action.
     */
    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        listOfNotNull(takeIf { config.getOrNull(SemanticsActions.OnClick) != null }) + children.flatMap { it.clickables() }

    /**
     * Depth-first search of the view hierarchy for the first view that is a Compose RootForTest;
     * it returns null when no such view exists.
     */
    private fun View.findRoot(): RootForTest? = this as? RootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findRoot() } }

    @Test
    fun editIconOpensTheEditScreen() {
        val activity = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        lateinit var root: RootForTest
        // The Compose root may not be in the view tree right after setup, so the looper idles
        // until the search finds it and stores it in root.
        idleUntil { activity.window.decorView.findRoot()?.also { root = it } != null }

        // The destructuring takes the first clickable node and throws if there is none, so the
        // edit button must come first in traversal order.
        val (button) = root.semanticsOwner.unmergedRootSemanticsNode.clickables()
        assertEquals(listOf("Edit profile"), button.children.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // Runs the click action directly instead of dispatching touch events.
        button.config[SemanticsActions.OnClick].action!!.invoke()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, started.component?.className)
        // Running setup on the captured intent checks that the edit screen can be created, started
        // and resumed from it.
        Robolectric.buildActivity(EditProfileActivity::class.java, started).setup()
    }
}
