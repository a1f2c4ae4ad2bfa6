/*
 * Turns the correction interactor's result into screen state. A success becomes Content, with a
 * formatted date, a portrait image and button visibility derived from the correction result. An
 * M360Error becomes Error through the shared error mapper.
 */
package com.m360.mobile.validations.ui.correction

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.formatShortDate
import com.m360.mobile.validations.core.interactor.GetCorrectionInteractor

class CorrectionDetailUiModelMapper(
    private val userImageFactory: UserImageFactory,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {
    fun map(success: GetCorrectionInteractor.Response.Success): CorrectionDetailUiModel.Content {
        // A missing user name becomes an empty string. The answer date is short-formatted, then
        // placed into the correction_answered_format string.
        return CorrectionDetailUiModel.Content(
            programName = success.programName,
            courseName = success.courseName,
            userName = success.user.name ?: "",
            answerDate = Strings.format("correction_answered_format", success.correction.answerDate.formatShortDate()),
            userImage = userImageFactory.getPortrait(success.user.id),
            questionTitle = success.correction.questionTitle,
            questionDescription = success.questionDescription,
            answerText = success.submission.text,
            answerMediaIds = success.submission.mediaIds,
            resultIcon = when (success.correction.isSuccess()) {
                // isSuccess() has three states. Null means the answer is not yet judged, so no
                // icon is shown and both the reject and validate buttons appear. True or false
                // picks the check or cross icon and hides both buttons. Retry is always hidden.
                true -> Drawables.getRes("ic_check_green")
                false -> Drawables.getRes("ic_cross")
                null -> null
            },
            isRetryButtonVisible = false,
            isRejectButtonVisible = success.correction.isSuccess() == null,
            isValidateButtonVisible = success.correction.isSuccess() == null,
        )
    }

    fun map(error: M360Error): CorrectionDetailUiModel.Error {
        return CorrectionDetailUiModel.Error(errorUiModelMapper.mapError(error))
    }
}
