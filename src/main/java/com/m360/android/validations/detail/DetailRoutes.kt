/*
 * Helpers for the correction detail screen. They turn media ids into media API URLs and hand URLs
 * to an ACTION_VIEW intent. Opening a media and building the previews both go through the same
 * mediaUrl builder, so the two always point at the same address.
 */
package com.m360.android.validations.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.m360.android.richtext.RichTextView
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel

/** A media or a link opens in whatever app views its URL. */
internal fun Activity.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/**
 * Like openUrl, this throws ActivityNotFoundException when no installed app can view the URL.
 */
internal fun Activity.openMedia(urlConfig: UrlConfig, mediaId: Id<Media>) = openUrl(mediaUrl(urlConfig, mediaId))

internal fun Activity.linkListener() = RichTextView.OnClickListener { openUrl(it) }

/**
 * With a mediaApiUrl ending in "/media" and a raw id "abc", the result ends in
 * "/media/medias/get/abc".
 */
private fun mediaUrl(urlConfig: UrlConfig, mediaId: Id<Media>) = "${urlConfig.mediaApiUrl}/medias/get/${mediaId.raw}"

@Composable
internal fun rememberMediaPreviews(state: State<CorrectionDetailUiModel>, urlConfig: UrlConfig): State<List<MediaPreview>> =
    remember(state, urlConfig) {
        // The list is recomputed only when state.value changes. Any state other than Content, or a
        // Content with no media ids, gives an empty list.
        derivedStateOf {
            (state.value as? CorrectionDetailUiModel.Content)?.answerMediaIds.orEmpty()
                .map { MediaPreview(Id(it), mediaUrl(urlConfig, Id(it))) }
        }
    }
