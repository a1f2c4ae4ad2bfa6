/*
 * Koin module of the correction screens. Each get() fills a constructor argument from the graph,
 * and a new object is made on every request.
 */
package com.m360.mobile.validations.di

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.validations.core.interactor.GetCorrectionInteractor
import com.m360.mobile.validations.ui.correction.CorrectionDetailPresenter
import com.m360.mobile.validations.ui.correction.CorrectionDetailUiModelMapper
import com.m360.mobile.validations.ui.correction.LearnerCorrectionDetailPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

val validationsModule = module {
    factory { GetCorrectionInteractor(get(), get(), get()) }
    factory { ErrorUiModelMapper() }
    factory { UserImageFactory(get()) }
    factory { CorrectionDetailUiModelMapper(get(), get()) }
    // The presenters take the UI's coroutine scope as a parameter given at request time; their
    // other arguments come from the graph.
    factory { (uiScope: CoroutineScope) -> LearnerCorrectionDetailPresenter(uiScope, get(), get()) }
    factory { (uiScope: CoroutineScope) -> CorrectionDetailPresenter(uiScope, get(), get(), get(), get()) }
}
