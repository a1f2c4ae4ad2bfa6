/*
 * Fetches the signed-in user from the account endpoint and converts its JSON shape into
 * AccountUser.
 */
package com.m360.mobile.account.data.api

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import com.m360.mobile.util.toId
import kotlinx.serialization.Serializable

class AccountApi(private val httpClient: HttpClient) {
    suspend fun getAccountUser(): Either<ApiAccountUser, Throwable> = httpClient.get("account")
}

@Serializable
data class ApiAccountUser(val _id: String, val company: String, val name: String?)

/**
 * Both raw ids are wrapped with toId, and a null name passes through unchanged.
 */
fun ApiAccountUser.toModel(): AccountUser = AccountUser(_id.toId(), company.toId(), name)
