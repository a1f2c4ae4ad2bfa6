/*
 * A top bar whose height shrinks and grows with nested scrolling. TopBarState holds the current
 * height in pixels, TopBarScrollBehavior's connection changes it before the content scrolls, and
 * M360CollapsingTopBar reads it to size its box. A caller creates the behaviour with create,
 * attaches nestedScrollConnection to the scrolling parent and passes behaviour.state to the bar.
 */
package com.m360.android.design.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.m360.android.design.R
import com.m360.android.design.compose.theme.M360Theme

@Composable
fun M360CollapsingTopBar(
    topAppBarState: TopBarState,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    expandedContent: @Composable () -> Unit,
) {
    // The pixel height is converted to dp with the current density; clipToBounds keeps
    // expandedContent from drawing outside the shrinking box.
    Box(
        modifier = modifier
            .height(with(LocalDensity.current) { topAppBarState.height.toDp() })
            .background(M360Theme.colors.blueSky)
            .clipToBounds(),
    ) {
        // The back button is drawn after the content, so it sits above it in the box's top-start
        // corner.
        expandedContent()
        IconButton(onClick = onNavigationClick) {
            Icon(painterResource(R.drawable.ic_back), contentDescription = "Back", tint = M360Theme.colors.white)
        }
    }
}

class TopBarState(val collapsedHeight: Float, val expandedHeight: Float) {
    /**
     * Starts at expandedHeight, and only code in this module can set it. Because it is Compose
     * state, each change recomposes the bar that reads it.
     */
    var height by mutableFloatStateOf(expandedHeight)
        internal set

    /**
     * Zero when fully expanded and one when fully collapsed; for example, expanded 200, collapsed
     * 50 and height 125 give 75 / 150 = 0.5.
     */
    val collapsedFraction: Float get() = (expandedHeight - height) / (expandedHeight - collapsedHeight)
}

/** The bar collapses before the content scrolls up, and expands once the content is back at its top. */
class TopBarScrollBehavior(val state: TopBarState, private val scrollState: ScrollState) {
    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // A downward drag (positive y) while the content is scrolled away from its top is left
            // entirely to the content, so the bar expands only once the content is back at its
            // top.
            if (available.y > 0 && scrollState.value > 0) return Offset.Zero
            // For example, with height 200 and collapsed height 50, a drag of -30 gives 170 and
            // consumes -30. A drag of -300 stops at 50 and consumes only -150, leaving the rest to
            // the content.
            val height = (state.height + available.y).coerceIn(state.collapsedHeight, state.expandedHeight)
            val consumed = height - state.height
            state.height = height
            return Offset(0f, consumed)
        }
    }

    companion object {
        @Composable
        fun create(collapsedBarHeight: Float, expandedBarHeight: Float, scrollState: ScrollState): TopBarScrollBehavior {
            // Kept across recompositions and rebuilt, back at full height, only when one of the
            // two heights changes.
            val state = remember(collapsedBarHeight, expandedBarHeight) { TopBarState(collapsedBarHeight, expandedBarHeight) }
            // Rebuilt when the state or scroll state changes, so the connection always writes to
            // the same state the bar reads.
            return remember(state, scrollState) { TopBarScrollBehavior(state, scrollState) }
        }
    }
}
