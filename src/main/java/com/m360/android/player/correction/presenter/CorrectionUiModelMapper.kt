package com.m360.android.player.correction.presenter

import com.m360.android.player.courseelements.ui.area.correction.presenter.AreaCorrectionUiModelMapper
import com.m360.android.player.courseelements.ui.decription.presenter.DescriptionAndMediaUiModelMapper
import com.m360.android.player.courseelements.ui.fillthegaps.correction.presenter.FillTheGapsCorrectionUiModelMapper
import com.m360.android.player.courseelements.ui.linker.correction.LinkerCorrectionUiModelMapper
import com.m360.android.player.courseelements.ui.multiplechoices.correction.presenter.MultipleChoicesCorrectionUiModelMapper
import com.m360.android.player.courseelements.ui.open.correction.presenter.OpenEndedCorrectionUiModelMapper
import com.m360.android.player.courseelements.ui.order.correction.presenter.OrderCorrectionUiModelMapper
import com.m360.android.player.courseelements.ui.truefalse.correction.presenter.TrueFalseCorrectionUiModelMapper
import javax.inject.Inject
import javax.inject.Provider

/**
 * The seven correction mappers come as providers: each is built only when asked for.
 */
class CorrectionUiModelMapper @Inject constructor(
    private val descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    private val trueFalseCorrectionUiModelMapper: Provider<TrueFalseCorrectionUiModelMapper>,
    private val multipleChoicesCorrectionUiModelMapper: Provider<MultipleChoicesCorrectionUiModelMapper>,
    private val fillTheGapsCorrectionUiModelMapper: Provider<FillTheGapsCorrectionUiModelMapper>,
    private val orderCorrectionUiModelMapper: Provider<OrderCorrectionUiModelMapper>,
    private val areaCorrectionUiModelMapper: Provider<AreaCorrectionUiModelMapper>,
    private val openEndedCorrectionUiModelMapper: Provider<OpenEndedCorrectionUiModelMapper>,
    private val linkerCorrectionUiModelMapper: Provider<LinkerCorrectionUiModelMapper>,
)
