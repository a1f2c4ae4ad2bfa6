/*
 * Shows media previews as a horizontally scrolling row of 96dp rounded thumbnails, each drawn by
 * an Android ImageView hosted in Compose. Tapping a thumbnail passes that media's id to
 * onMediaSelected.
 */
package com.m360.android.media.ui.mediapreview.view

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.util.ui.loadOfflinable

@Composable
fun MediaPreviewContainerView(
    modifier: Modifier = Modifier,
    medias: List<MediaPreview>,
    onMediaSelected: (Id<Media>) -> Unit,
) {
    // The scroll state is remembered so the offset survives recomposition; thumbnails are spaced
    // 8dp apart.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // This is a plain Row, not a lazy list, so every preview is composed whether it is visible
        // or not.
        medias.forEach { media ->
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.LightGray)
                    .clickable { onMediaSelected(media.id) },
            ) {
                // factory builds one centre-cropped ImageView per thumbnail, and update loads the
                // preview's url into it with null as loadOfflinable's first argument. The light
                // grey background shows until an image is drawn.
                AndroidView(
                    factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                    update = { it.loadOfflinable(null, media.url) },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
