/*
 * Shows one correction, identified by a string id taken from the launching intent, and lets the
 * user validate or reject it. The activity starts the presenter with that id, then renders a
 * Compose page driven by the presenter's uiModel state. The page picks a body for each Content,
 * Error or Loading model and always adds the error banner. The result buttons send true or false
 * back through presenter.onResultClick. Retry calls start again with the same id.
 */
package com.m360.android.validations.detail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import com.m360.android.validations.R
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaPreview
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModel
import com.m360.mobile.validations.ui.correction.CorrectionDetailPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Stateless page: it reads models only through the given State holders and forwards every user
 * action through the callbacks, so all decisions stay in the presenter.
 */
@Composable
private fun CorrectionDetailPage(
    state: State<CorrectionDetailUiModel>,
    mediaPreviewsState: State<List<MediaPreview>>,
    urlConfig: UrlConfig,
    onMediaSelected: (Id<Media>) -> Unit,
    richTextViewClickListener: RichTextView.OnClickListener,
    onResultClick: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onErrorMessageShown: () -> Unit,
    onBack: () -> Unit,
) {
    // One scroll state is shared by the top bar behaviour and DetailContent, so the bar collapses
    // as the content scrolls.
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Bar heights are converted from dp to pixels with the current density; at density 2.0 they
    // become 112 px collapsed and 328 px expanded.
    val scrollBehavior = TopBarScrollBehavior.create(
        collapsedBarHeight = with(density) { 56.dp.toPx() },
        expandedBarHeight = with(density) { 164.dp.toPx() },
        scrollState = scrollState,
    )

    // nestedScroll on the Scaffold hands child scroll events to the behaviour's connection, which
    // drives the collapsing bar's state.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            M360CollapsingTopBar(
                topAppBarState = scrollBehavior.state,
                onNavigationClick = onBack,
                modifier = Modifier.fillMaxWidth(),
                expandedContent = {
                    TopBarContent(state = state, topAppBarState = scrollBehavior.state)
                },
            )
        },
        content = { paddingValues ->
            when (val value = state.value) {
                is CorrectionDetailUiModel.Content ->
                    DetailContent(
                        scrollState = scrollState,
                        modifier = Modifier.padding(paddingValues),
                        model = value,
                        urlConfig = urlConfig,
                        mediaPreviews = mediaPreviewsState.value,
                        onMediaSelected = onMediaSelected,
                        richTextViewClickListener = richTextViewClickListener,
                        resultIconContainer = {
                            ResultIconContainer(value, onResultClick)
                        }
                    )
                is CorrectionDetailUiModel.Error ->
                    DetailError(
                        modifier = Modifier.padding(paddingValues),
                        uiModel = value,
                        onRetry = onRetry
                    )
                // Whatever branch is drawn, DetailErrorBanner below is composed too and reads the
                // same state.
                CorrectionDetailUiModel.Loading -> DetailLoading(Modifier.padding(paddingValues))
            }
            DetailErrorBanner(
                state = state,
                onErrorMessageShown = onErrorMessageShown,
            )
        },
    )
}

/**
 * Builds the result slot passed to DetailContent: the action buttons allowed by the model, then
 * the current result icon.
 */
@Composable
private fun ResultIconContainer(
    uiModel: CorrectionDetailUiModel.Content,
    onResultClick: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Each button depends on its own flag, so both, one or neither may appear; reject reports
        // false.
        if(uiModel.isRejectButtonVisible)
            // remember keyed on onResultClick reuses the same lambda across recompositions until
            // the callback itself changes.
            ResultButton(
                resId = R.drawable.ic_failure,
                contentDescription = "Failure Icon",
                onClick = remember(onResultClick) { { onResultClick(false) } }
            )

        // Validate reports true to the same callback.
        if(uiModel.isValidateButtonVisible)
            ResultButton(
                resId = R.drawable.ic_success,
                contentDescription = "Success Icon",
                onClick = remember(onResultClick) { { onResultClick(true) } }
            )
    }
    // The icon sits after the Row rather than inside it, so the slot's parent layout decides where
    // it goes.
    ResultIcon(
        resultIcon = uiModel.resultIcon,
        modifier =Modifier
            .padding(4.dp)
            .size(40.dp),
        resultIconColor = uiModel.resultIconColor,
    )
}

/**
 * A trainer's correction, to validate or reject; its id is the extra EXTRA_CORRECTION_ID.
 */
class CorrectionDetailActivity : ComponentActivity() {
    /**
     * The presenter is injected lazily with the activity's lifecycleScope, which is cancelled when
     * the activity is destroyed.
     */
    private val presenter: CorrectionDetailPresenter by inject { parametersOf(lifecycleScope) }
    private val urlConfig: UrlConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra turns into an empty id, which is passed to the presenter unchanged.
        val correctionId = intent.getStringExtra(EXTRA_CORRECTION_ID).orEmpty()
        // Loading starts before the UI is set; onRetry repeats this call with the same id.
        presenter.start(correctionId)
        setContent {
            // Each new presenter model triggers recomposition of the page.
            val state = presenter.uiModel.collectAsState()
            CorrectionDetailPage(
                state = state,
                mediaPreviewsState = rememberMediaPreviews(state, urlConfig),
                urlConfig = urlConfig,
                onMediaSelected = { openMedia(urlConfig, it) },
                richTextViewClickListener = remember { linkListener() },
                onResultClick = presenter::onResultClick,
                onRetry = { presenter.start(correctionId) },
                onErrorMessageShown = presenter::onErrorMessageShown,
                onBack = ::finish,
            )
        }
    }

    companion object {
        /**
         * Intent extra key under which callers must put the correction id as a string.
         */
        const val EXTRA_CORRECTION_ID = "correctionId"
    }
}
