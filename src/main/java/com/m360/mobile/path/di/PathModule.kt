/*
 * Binds the path, program, classroom and certificate APIs to their API-backed repositories as Koin
 * factories, then builds LoadDetailedPathInteractor from repositories resolved by type.
 */
package com.m360.mobile.path.di

import com.m360.mobile.certificate.core.repository.CertificateRepository
import com.m360.mobile.certificate.data.ApiCertificateRepository
import com.m360.mobile.certificate.data.api.CertificateApi
import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.classroom.data.ApiClassroomRepository
import com.m360.mobile.classroom.data.api.ClassroomApi
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.path.core.interactor.PathTrackingOfflineUpdater
import com.m360.mobile.path.data.ApiPathRepository
import com.m360.mobile.path.data.api.PathApi
import com.m360.mobile.program.core.boundary.ProgramRepository
import com.m360.mobile.program.data.ApiProgramRepository
import com.m360.mobile.program.data.api.ProgramApi
import org.koin.dsl.module

/**
 * The path and what its steps hold: programs, classrooms and certificates.
 */
val pathModule = module {
    // Each repository below takes its API through get(), so every API factory here has to stay
    // registered for its repository to resolve.
    factory { PathApi(get()) }
    factory<PathRepository> { ApiPathRepository(get()) }
    factory { ProgramApi(get()) }
    factory<ProgramRepository> { ApiProgramRepository(get()) }
    factory { ClassroomApi(get()) }
    factory<ClassroomRepository> { ApiClassroomRepository(get()) }
    factory { CertificateApi(get()) }
    factory<CertificateRepository> { ApiCertificateRepository(get()) }
    factory { PathTrackingOfflineUpdater() }

    // Each get() resolves by the parameter's type from the whole Koin graph, including the
    // repositories and updater bound above.
    factory {
        LoadDetailedPathInteractor(
            accountUserRepository = get(),
            certificateRepository = get(),
            classroomRepository = get(),
            configRepository = get(),
            courseRepository = get(),
            pathRepository = get(),
            programRepository = get(),
            userRepository = get(),
            trackingOfflineUpdater = get(),
        )
    }
}
