/*
 * Koin factories: AccountRepository resolves to ApiAccountRepository, built on a fresh AccountApi
 * each time.
 */
package com.m360.mobile.account.di

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.ApiAccountRepository
import com.m360.mobile.account.data.api.AccountApi
import org.koin.dsl.module

val accountModule = module {
    factory { AccountApi(get()) }
    factory<AccountRepository> { ApiAccountRepository(get()) }
}
