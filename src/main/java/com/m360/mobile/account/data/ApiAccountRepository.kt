package com.m360.mobile.account.data

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.api.toModel
import com.m360.mobile.util.Either
import kotlin.time.Duration

class ApiAccountRepository(
    private val accountApi: AccountApi,
) : AccountRepository {
    override suspend fun getAccountUser(): Either<AccountUser, Throwable> =
        accountApi.getAccountUser().map { it.toModel() }

    /**
     * Nothing is kept locally, so every call asks the server and any freshness is met.
     */
    override suspend fun getAccountUser(freshness: Duration): Either<AccountUser, Throwable> = getAccountUser()
}
