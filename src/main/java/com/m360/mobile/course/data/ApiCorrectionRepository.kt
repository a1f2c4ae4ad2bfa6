/*
 * Serves corrections from CorrectionApi and converts each ApiCorrection to the domain Correction;
 * setVerdict hands the boolean straight to putVerdict and returns its Either as is.
 */
package com.m360.mobile.course.data

import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.course.core.entity.Submission
import com.m360.mobile.course.data.api.ApiCorrection
import com.m360.mobile.course.data.api.CorrectionApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.toId

class ApiCorrectionRepository(
    private val correctionApi: CorrectionApi,
) : CorrectionRepository {
    override suspend fun getCorrection(id: Id<Correction>): Either<Correction, Throwable> =
        correctionApi.getCorrection(id.raw).map { it.toCorrection() }

    override suspend fun setVerdict(id: Id<Correction>, success: Boolean): Either<Unit, Throwable> =
        correctionApi.putVerdict(id.raw, success)
}

/**
 * Wire names differ from the model: question, learner and medias become questionId, learnerId and
 * mediaIds.
 */
private fun ApiCorrection.toCorrection() = Correction(
    id = _id.toId(),
    programName = programName,
    courseName = courseName,
    questionId = question.toId(),
    questionTitle = questionTitle,
    learnerId = learner.toId(),
    answerDate = Timestamp.fromIso8601String(answerDate),
    status = Correction.Status.valueOf(status.replaceFirstChar { it.uppercase() }),
    submission = Submission(submission.text, submission.medias),
)
