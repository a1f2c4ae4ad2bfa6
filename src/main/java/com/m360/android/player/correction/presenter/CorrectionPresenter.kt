/*
 * The correction screen's presenter, built by constructor injection from a coroutine scope, its
 * view, a CorrectionUiModelMapper, an error mapper, the course element navigator, the correction
 * interactor and player analytics.
 */
package com.m360.android.player.correction.presenter

import com.m360.android.player.analytics.PlayerAnalyticsImpl
import com.m360.android.player.correction.CorrectionContract
import com.m360.android.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.mobile.player.courseelements.core.interactor.GetCorrectionInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementContract
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * CorrectionUiModelMapper holds its per-question mappers as providers, and this constructor calls
 * none of them.
 */
class CorrectionPresenter @Inject constructor(
    private val uiScope: CoroutineScope,
    private val view: CorrectionContract.View,
    private val uiModelMapper: CorrectionUiModelMapper,
    private val errorMapper: CourseElementErrorViewMapper,
    private val navigator: CourseElementContract.Navigator,
    private val getCorrection: GetCorrectionInteractor,
    private val analytics: PlayerAnalyticsImpl,
)
