/*
 * Builds a GetChallengeCreationCoursesInteractor for Koin by resolving its ChallengeRepository
 * from the given scope; the parameters holder is not used.
 */
package com.m360.mobile.challenge.di

import com.m360.mobile.challenge.core.interactor.GetChallengeCreationCoursesInteractor
import com.m360.mobile.challenge.core.repository.ChallengeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetChallengeCreationCoursesInteractorFactory : (Scope, ParametersHolder) -> GetChallengeCreationCoursesInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = GetChallengeCreationCoursesInteractor(
        scope.get<ChallengeRepository>(),
    )
}
