/*
 * Koin factories for the challenge creation course screen, from the API up to the presenter.
 */
package com.m360.mobile.challenge.di

import com.m360.mobile.challenge.core.repository.ChallengeRepository
import com.m360.mobile.challenge.data.ApiChallengeRepository
import com.m360.mobile.challenge.data.api.ChallengeApi
import com.m360.mobile.challenge.ui.creation.course.presenter.ChallengeCreationCoursePresenter
import com.m360.mobile.challenge.ui.creation.course.presenter.ChallengeCreationCourseUiModelMapper
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

val challengeModule = module {
    factory { ChallengeApi(get()) }
    factory<ChallengeRepository> { ApiChallengeRepository(get()) }
    factory(definition = GetChallengeCreationCoursesInteractorFactory)
    factory { ChallengeCreationCourseUiModelMapper(get()) }
    // The presenter needs a CoroutineScope passed as a parameter at resolution. Its other
    // arguments come from the factories above, including the one registered through
    // GetChallengeCreationCoursesInteractorFactory.
    factory { (uiScope: CoroutineScope) ->
        ChallengeCreationCoursePresenter(
            uiScope = uiScope,
            uiModelMapper = get(),
            getCourses = get(),
            getCoursesInteractor = get(),
        )
    }
}
