/*
 * Drives the trainer's correction detail screen through a StateFlow of UI models. start stores the
 * id, shows Loading and loads through GetCorrectionInteractor. onResultClick sends the verdict; on
 * success it reloads, and otherwise it puts the mapped error message into the current content.
 * Every coroutine runs in the delegated UI scope, so they all end when that scope ends.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.toId
import com.m360.mobile.validations.core.interactor.GetCorrectionInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The trainer's side; a refused verdict keeps the buttons and shows its error in a banner for a while. */
class CorrectionDetailPresenter(
    uiScope: CoroutineScope,
    private val uiModelMapper: CorrectionDetailUiModelMapper,
    private val interactor: GetCorrectionInteractor,
    private val correctionRepository: CorrectionRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : CoroutineScope by uiScope {

    private val _uiModel: MutableStateFlow<CorrectionDetailUiModel> = MutableStateFlow(CorrectionDetailUiModel.Loading)
    val uiModel: StateFlow<CorrectionDetailUiModel> = _uiModel

    /**
     * start must run before onResultClick, which reads this id.
     */
    private var correctionId = ""

    fun start(correctionId: String) {
        this.correctionId = correctionId
        // Reset first, so a restart on another id does not keep showing the old content while it
        // loads.
        _uiModel.value = CorrectionDetailUiModel.Loading
        launch { load() }
    }

    fun onResultClick(success: Boolean) {
        launch {
            // On success the whole interactor runs again, so the screen shows the server's state
            // after the verdict.
            when (val result = correctionRepository.setVerdict(correctionId.toId(), success)) {
                is Either.First -> load()
                is Either.Second -> setErrorMessage(errorUiModelMapper.mapError(result.value.toM360Error()).message)
            }
        }
    }

    /**
     * The view calls this once the banner is visible; the message is cleared 4,000 ms later.
     */
    fun onErrorMessageShown() {
        launch {
            delay(BANNER_DURATION_MS)
            setErrorMessage(null)
        }
    }

    private suspend fun load() {
        _uiModel.value = when (val response = interactor.execute(GetCorrectionInteractor.Request(correctionId))) {
            is GetCorrectionInteractor.Response.Failure -> uiModelMapper.map(response.error)
            is GetCorrectionInteractor.Response.Success -> uiModelMapper.map(response)
        }
    }

    private fun setErrorMessage(message: String?) =
        _uiModel.update { (it as? CorrectionDetailUiModel.Content)?.copy(errorMessage = message) ?: it }

    private companion object {
        const val BANNER_DURATION_MS = 4_000L
    }
}
