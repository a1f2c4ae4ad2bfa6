/*
 * Draws the header inside a correction detail's top bar from the Content state. A circular
 * portrait sits beside the learner's name and answer date. Below them, the program and course
 * names fade out as the bar collapses. The portrait is a classic ImageView embedded through
 * AndroidView and filled by setImage.
 */
package com.m360.android.validations.detail

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.m360.android.design.compose.TopBarState
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.util.ui.setImage
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel

/** The learner's portrait, name and answer date; the program and course fade out as the bar collapses. */
@Composable
fun TopBarContent(state: State<CorrectionDetailUiModel>, topAppBarState: TopBarState) {
    // Loading or any other non-Content state returns before any layout is emitted, leaving the
    // bar's content empty.
    val content = state.value as? CorrectionDetailUiModel.Content ?: return
    val white = M360Theme.colors.white
    Column(modifier = Modifier.fillMaxWidth().padding(start = 56.dp, top = 8.dp, end = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The factory runs once to create the ImageView. update runs again whenever the
            // userImage it reads changes, so a new image is applied without building a new view.
            // clip comes before background, so the translucent white backdrop is circular and
            // shows behind the image.
            AndroidView(
                factory = ::ImageView,
                update = { it.setImage(content.userImage) },
                modifier = Modifier.size(40.dp).clip(CircleShape).background(white.copy(alpha = 0.3f)),
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                Text(text = content.userName, color = white, style = M360Theme.typography.paragraphBigBold)
                Text(text = content.answerDate, color = white, style = M360Theme.typography.paragraphSmallRegular)
            }
        }
        // Alpha is 1 minus collapsedFraction: fully visible at 0, half at 0.5 and invisible at 1.
        // The column keeps its space even while it is transparent.
        Column(modifier = Modifier.padding(top = 16.dp).alpha(1f - topAppBarState.collapsedFraction)) {
            Text(text = content.programName, color = white, style = M360Theme.typography.paragraphBigBold)
            Text(text = content.courseName, color = white, style = M360Theme.typography.paragraphSmallRegular)
        }
    }
}
