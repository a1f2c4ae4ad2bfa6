/*
 * Shows the detail screen for one learner correction. The activity reads the correction id from
 * its intent, starts the presenter with it, and passes the presenter's ui model, as Compose state,
 * to the page. The page wraps everything in a scaffold whose collapsing top bar and body share one
 * scroll state, so scrolling the body collapses the bar between 56 and 164 dp. The body switches
 * on the model and shows either the content with media previews and a result icon, an error with a
 * retry action, or a loading view.
 */
package com.m360.android.validations.detail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.m360.android.design.compose.M360CollapsingTopBar
import com.m360.android.design.compose.TopBarScrollBehavior
import com.m360.android.richtext.RichTextView
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel
import com.m360.mobile.validations.ui.correction.LearnerCorrectionDetailPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Composable
fun LearnerCorrectionDetailPage(
    state: State<CorrectionDetailUiModel>,
    mediaPreviewsState: State<List<MediaPreview>>,
    urlConfig: UrlConfig,
    onMediaSelected: (Id<Media>) -> Unit,
    richTextViewClickListener: RichTextView.OnClickListener,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onRetryClicked: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // TopBarScrollBehavior takes pixel heights, so the dp bounds are converted with the current
    // density; at a density of 2.0, 56 dp becomes 112 px and 164 dp becomes 328 px.
    val minHeight = with(LocalDensity.current) { 56.dp.toPx() }
    val maxHeight = with(LocalDensity.current) { 164.dp.toPx() }
    // This same scrollState is later given to DetailContent, which ties how far the bar has
    // collapsed to how far the body has scrolled.
    val topAppBarScrollBehavior = TopBarScrollBehavior.create(minHeight, maxHeight, scrollState)

    // The nestedScroll modifier passes scroll deltas from the body to the behavior's connection,
    // which is what makes the top bar collapse and expand.
    Scaffold(
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            M360CollapsingTopBar(
                topAppBarState = topAppBarScrollBehavior.state,
                onNavigationClick = onBack,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The header receives both the model and the bar state, so its content can change
                // with the correction state and with how far the bar has collapsed.
                TopBarContent(
                    state = state,
                    topAppBarState = topAppBarScrollBehavior.state,
                )
            }
        }) { innerPadding ->
        when (val value = state.value) {
            is CorrectionDetailUiModel.Content -> {
                // Body scrolling uses the top bar's scroll state. The trailing lambda
                // supplies the result icon shown with the content.
                DetailContent(
                    modifier = Modifier.padding(innerPadding),
                    scrollState = scrollState,
                    model = value,
                    urlConfig = urlConfig,
                    mediaPreviews = mediaPreviewsState.value,
                    onMediaSelected = onMediaSelected,
                    richTextViewClickListener = richTextViewClickListener,
                    onRetryClicked = onRetryClicked,
                ) {
                    ResultIconContainer(uiModel = value)
                }
            }

            is CorrectionDetailUiModel.Error -> {
                // In the activity, onRetry calls presenter.start again with the same correction
                // id.
                DetailError(modifier = Modifier.padding(innerPadding), uiModel = value, onRetry = onRetry)
            }

            CorrectionDetailUiModel.Loading -> {
                DetailLoading(modifier = Modifier.padding(innerPadding))
            }
        }
    }
}

@Composable
@Suppress("MagicNumber")
private fun ResultIconContainer(uiModel: CorrectionDetailUiModel.Content) {
    // The column fills the slot it is given and keeps the icon at the top, centered horizontally.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding of 4 dp inside a 32 dp box leaves a 24 dp area for the icon.
        ResultIcon(
            resultIcon = uiModel.resultIcon,
            modifier = Modifier
                .size(32.dp)
                .padding(4.dp),
            resultIconColor = uiModel.resultIconColor,
        )
    }
}

/**
 * A learner's correction; its id is the extra EXTRA_CORRECTION_ID.
 */
class LearnerCorrectionDetailActivity : ComponentActivity() {
    /**
     * The presenter is given the activity's lifecycleScope, so work launched in that scope ends
     * when the activity is destroyed.
     */
    private val presenter: LearnerCorrectionDetailPresenter by inject { parametersOf(lifecycleScope) }
    private val urlConfig: UrlConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, and that value is still passed to start.
        val correctionId = intent.getStringExtra(EXTRA_CORRECTION_ID).orEmpty()
        presenter.start(correctionId)
        setContent {
            // collectAsState turns the presenter's uiModel into Compose state, and the page reads
            // state.value, so each new emission recomposes the screen.
            val state = presenter.uiModel.collectAsState()
            LearnerCorrectionDetailPage(
                state = state,
                mediaPreviewsState = rememberMediaPreviews(state, urlConfig),
                urlConfig = urlConfig,
                onMediaSelected = { openMedia(urlConfig, it) },
                richTextViewClickListener = remember { linkListener() },
                onRetry = { presenter.start(correctionId) },
                onBack = ::finish,
                onRetryClicked = {},
            )
        }
    }

    companion object {
        /**
         * Callers set this key when building the intent, and onCreate reads the correction id from
         * it.
         */
        const val EXTRA_CORRECTION_ID = "correctionId"
    }
}
