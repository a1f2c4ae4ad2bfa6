/*
 * Describes the three states of the correction detail screen: loading, a mapped error, or the full
 * content of one learner answer with its question, result icon and which action buttons to show.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.util.ui.Image

sealed class CorrectionDetailUiModel {
    object Loading : CorrectionDetailUiModel()
    data class Error(
        val error: ErrorUiModel,
    ) : CorrectionDetailUiModel()

    /**
     * The nullable fields cover parts of an answer that may be absent or a result not yet set;
     * resultIcon holds the value returned by Drawables.getRes.
     */
    data class Content(
        val programName: String,
        val courseName: String,
        val userName: String,
        val answerDate: String,
        val userImage: Image,
        val questionTitle: String,
        val questionDescription: String?,
        val answerText: String?,
        val answerMediaIds: List<String>,
        val resultIcon: Int? = null,
        val resultIconColor: Long? = null,
        val isRejectButtonVisible: Boolean,
        val isValidateButtonVisible: Boolean,
        val isRetryButtonVisible: Boolean,
        val errorMessage: String? = null,
    ) : CorrectionDetailUiModel()
}
