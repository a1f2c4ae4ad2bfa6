/*
 * Compose views for a correction detail screen, chosen by the caller from the shape of a
 * CorrectionDetailUiModel. DetailContent shows a scrollable column: a question card, the answer as
 * rich text, media previews, and a caller-supplied result slot. A retry button can float over that
 * column. DetailErrorBanner reads the same model state to show a bottom error banner. It reports
 * back once the banner is displayed. DetailError and DetailLoading fill the screen with a centred
 * placeholder, and ResultIcon and ResultButton are small pieces meant for the result slot.
 */
package com.m360.android.validations.detail

import androidx.annotation.ColorLong
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.m360.android.design.compose.AnimatedBanner
import com.m360.android.design.compose.Banner
import com.m360.android.design.compose.M360Button
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.media.ui.mediapreview.view.MediaPreviewContainerView
import com.m360.android.richtext.RichTextView
import com.m360.android.richtext.RichTextComposeView
import com.m360.android.validations.R
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel

/**
 * Lays out a Content model. The scroll state and the result slot come from the caller, so the same
 * body can be reused with different result controls.
 */
@Composable
fun DetailContent(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    model: CorrectionDetailUiModel.Content,
    urlConfig: UrlConfig,
    mediaPreviews: List<MediaPreview>,
    onMediaSelected: (Id<Media>) -> Unit,
    richTextViewClickListener: RichTextView.OnClickListener,
    onRetryClicked: () -> Unit = {},
    resultIconContainer: @Composable () -> Unit,
) {
    // A Box is used so the retry button, drawn after the column, stacks on top of it instead of
    // taking a place in the scrolling flow.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // verticalScroll comes before padding, so the 16dp bottom padding belongs to the scrolled
        // content and appears as space at the end of the scroll, not as a fixed margin.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = scrollState)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding is applied before fillMaxWidth, so the card is inset 16dp from the sides and
            // fills the remaining width.
            Question(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                courseName = model.courseName,
                questionTitle = model.questionTitle,
                questionDescription = model.questionDescription,
                baseUrl = urlConfig.richTextBaseUrl,
                richTextViewOnClickListener = richTextViewClickListener,
            )
            // The answer uses the same base URL and click listener as the question description, so
            // links in both are resolved and handled alike.
            RichTextComposeView(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                richText = model.answerText,
                baseUrl = urlConfig.richTextBaseUrl,
                richTextViewOnClickListener = richTextViewClickListener,
            )
            // Each preview is shown in the order given, and selections are reported through
            // onMediaSelected with the media's id.
            MediaPreviewContainerView(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                medias = mediaPreviews,
                onMediaSelected = onMediaSelected,
            )
            // The slot comes last in the column, so whatever the caller passes appears below the
            // media previews.
            resultIconContainer()
        }
        // The button is only composed while the model asks for it. Otherwise onRetryClicked is
        // never reachable from this view.
        if (model.isRetryButtonVisible) {
            // fillMaxWidth comes before padding(16.dp), so the button spans the Box width but its
            // drawn area is inset 16dp on every side, sitting at the bottom centre.
            M360Button(
                onClick = onRetryClicked,
                text = stringResource(id = R.string.retry),
                textColor = M360Theme.colors.white,
                backgroundColor = M360Theme.colors.blueSky,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Card showing the course name, question title and an optional rich-text description stacked at
 * the start edge.
 */
@Composable
fun Question(
    modifier: Modifier = Modifier,
    courseName: String,
    questionTitle: String,
    questionDescription: String?,
    baseUrl: String,
    richTextViewOnClickListener: RichTextView.OnClickListener,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // uppercase() is locale-invariant in Kotlin, so the course label does not change with
            // the device language.
            Text(
                text = courseName.uppercase(),
                color = M360Theme.colors.blueSky,
                style = M360Theme.typography.paragraphSmallRegular,
            )
            Text(
                text = questionTitle,
                color = colorResource(id = R.color.minShaft),
                fontSize = 16.sp,
                style = M360Theme.typography.paragraphBigBold,
            )
            // The description is nullable and is passed through unchanged. How an absent
            // description is drawn is up to RichTextComposeView.
            RichTextComposeView(
                richText = questionDescription,
                baseUrl = baseUrl,
                richTextViewOnClickListener = richTextViewOnClickListener,
            )
        }
    }
}

/**
 * Composable responsible for error banner display at the bottom of the screen.
 *
 * @param state UI state representation of the screen.
 * @param onErrorMessageShown Function triggered when an error banner is shown.
 */
@Composable
internal fun DetailErrorBanner(
    state: State<CorrectionDetailUiModel>,
    onErrorMessageShown: () -> Unit,
) {
    // Any state other than Content, such as Error or Loading, casts to null here, which leaves
    // errorMessage null and the banner hidden.
    val content = state.value as? CorrectionDetailUiModel.Content
    val errorMessage = content?.errorMessage

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // showBanner follows errorMessage, so the banner's visibility is driven entirely by the
        // model.
        AnimatedBanner(
            showBanner = errorMessage != null,
            onBannerShown = {
                errorMessage?.let { message ->
                    Banner(message = message)
                    // Because the key is a constant, the effect starts when this block enters
                    // composition and is not restarted when the message text changes while it
                    // stays composed.
                    LaunchedEffect(key1 = "banner") {
                        // Lets the caller clear or mark the message after display, which in turn
                        // makes showBanner false on a later state.
                        onErrorMessageShown()
                    }
                }
            },
        )
    }
}

/**
 * Composable responsible for displaying a placeholder error screen.
 *
 * @param modifier [Modifier] used to adjust the layout or
 * drawing content.
 * @param uiModel Error UI model.
 * @param onRetry Retry click handler.
 */
@Composable
internal fun DetailError(
    modifier: Modifier,
    uiModel: CorrectionDetailUiModel.Error,
    onRetry: () -> Unit,
) {
    // Centres the placeholder over the full area. The caller's modifier is applied before
    // fillMaxSize.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        ErrorPlaceholderView(
            error = uiModel.error,
            onRetry = onRetry,
        )
    }
}

/**
 * Composable responsible for displaying a loading placeholder.
 *
 * @param modifier [Modifier] used to adjust the layout or
 * drawing content.
 */
@Composable
internal fun DetailLoading(modifier: Modifier) {
    // Same full-size centred layout as DetailError, so switching between loading and error keeps
    // the placeholder position.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingView()
    }
}

/**
 * Draws nothing when resultIcon is null. When a colour is given, the drawable is tinted with it,
 * otherwise it keeps its own colours.
 */
@Composable
internal fun ResultIcon(
    @DrawableRes resultIcon: Int? = null,
    modifier: Modifier = Modifier,
    @ColorLong resultIconColor: Long? = null,
) {
    // Guards painterResource, which needs a real resource id.
    if (resultIcon != null) {
        Image(
            painter = painterResource(id = resultIcon),
            contentDescription = "Result Icon",
            modifier = modifier,
            colorFilter = resultIconColor?.let { color ->
                ColorFilter.tint(color = androidx.compose.ui.graphics.Color(color))
            },
        )
    }
}

/**
 * Clickable 48dp image with 8dp horizontal spacing, so several buttons placed side by side stay
 * apart.
 */
@Composable
internal fun ResultButton(
    @DrawableRes resId: Int,
    contentDescription: String,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(horizontal = 8.dp),
    ) {
        // ContentScale.Fit keeps the drawable's aspect ratio inside the 48dp square.
        Image(
            painter = painterResource(id = resId),
            contentDescription = contentDescription,
            modifier = Modifier.size(48.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
