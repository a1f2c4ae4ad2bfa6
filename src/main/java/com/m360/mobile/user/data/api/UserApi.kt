/*
 * Fetches one user as an ApiUser from the path users/<id>. toModel then turns it into the User
 * entity, with its raw _id wrapped as a typed Id.
 */
package com.m360.mobile.user.data.api

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.network.HttpClient
import com.m360.mobile.util.toId
import kotlinx.serialization.Serializable

class UserApi(private val httpClient: HttpClient) {
    suspend fun getUser(userId: String): Either<ApiUser, Throwable> = httpClient.get("users/$userId")
}

@Serializable
data class ApiUser(val _id: String, val name: String?, val job: String?)

fun ApiUser.toModel(): User = User(_id.toId(), name, job)
