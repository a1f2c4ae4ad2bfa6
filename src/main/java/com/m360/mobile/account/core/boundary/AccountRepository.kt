/*
 * Contract for loading the signed-in user, with or without a freshness limit, as either a success
 * or a failure.
 */
package com.m360.mobile.account.core.boundary

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.util.Either
import kotlin.time.Duration

interface AccountRepository {
    suspend fun getAccountUser(): Either<AccountUser, Throwable>
    suspend fun getAccountUser(freshness: Duration): Either<AccountUser, Throwable>
}
