/*
 * Koin module that makes a new UserApi, and binds UserRepository to a new ApiUserRepository, both
 * built from the graph on each request.
 */
package com.m360.mobile.user.di

import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.data.ApiUserRepository
import com.m360.mobile.user.data.api.UserApi
import org.koin.dsl.module

val userModule = module {
    factory { UserApi(get()) }
    factory<UserRepository> { ApiUserRepository(get()) }
}
