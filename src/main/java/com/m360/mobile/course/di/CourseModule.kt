/*
 * Registers the course feature's Koin bindings: its APIs, repositories, UI mappers, the courses
 * interactor and the course image factory. Every binding is a factory, so each get() builds a new
 * instance and none is shared between consumers.
 */
package com.m360.mobile.course.di

import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.interactor.GetCoursesInteractor
import com.m360.mobile.course.data.api.CorrectionApi
import com.m360.mobile.course.data.api.CourseApi
import com.m360.mobile.course.data.api.CourseElementApi
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.CourseToTrainingUiModelMapper
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import org.koin.dsl.module

val courseModule = module {
    // Each builder gets its one argument from get(), which Koin resolves by parameter type, so
    // that type must be bound in a loaded module.
    factory<CourseApi> { courseApi(get()) }
    factory<CourseRepository> { courseRepository(get()) }
    factory<ExternalContentLabelMapper> { externalContentLabelMapper(get()) }
    factory<CourseToTrainingUiModelMapper> { courseToTrainingUiModelMapper(get()) }
    factory<CourseElementApi> { courseElementApi(get()) }
    factory<CourseElementRepository> { courseElementRepository(get()) }
    factory<CorrectionRepository> { correctionRepository(get()) }
    factory<CorrectionApi> { correctionApi(get()) }

    // Both named arguments are resolved by type, and no binding for the user repository appears
    // here.
    factory {
        GetCoursesInteractor(
            courseRepository = get(),
            userRepository = get()
        )
    }

    factory {
        CourseImageFactory(
            accountRepository = get(),
            mediaContentRepository = get()
        )
    }
}
