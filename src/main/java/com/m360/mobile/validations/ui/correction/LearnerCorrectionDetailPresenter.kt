/*
 * Loads one correction when started and exposes it as a StateFlow. The flow begins in Loading and
 * is replaced by Content or Error once the interactor answers. The coroutines run in the injected
 * UI scope.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.mobile.validations.core.interactor.GetCorrectionInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LearnerCorrectionDetailPresenter(
    uiScope: CoroutineScope,
    private val uiModelMapper: CorrectionDetailUiModelMapper,
    private val interactor: GetCorrectionInteractor,
) : CoroutineScope by uiScope {

    private val _uiModel: MutableStateFlow<CorrectionDetailUiModel> = MutableStateFlow(CorrectionDetailUiModel.Loading)
    val uiModel: StateFlow<CorrectionDetailUiModel> = _uiModel

    fun start(correctionId: String) {
        // Resetting to Loading shows progress again on a repeated start. Earlier loads are not
        // cancelled, so the one that finishes last sets the value.
        _uiModel.value = CorrectionDetailUiModel.Loading

        launch {
            val response = interactor.execute(GetCorrectionInteractor.Request(correctionId))

            _uiModel.value = when (response) {
                is GetCorrectionInteractor.Response.Failure -> uiModelMapper.map(response.error)
                is GetCorrectionInteractor.Response.Success -> uiModelMapper.map(response)
            }
        }
    }
}
