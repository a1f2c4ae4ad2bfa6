package com.m360.mobile.user.data

import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.data.api.UserApi
import com.m360.mobile.user.data.api.toModel
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

/**
 * Each user is asked for on its own, so one unknown id fails only its own result.
 */
class ApiUserRepository(
    private val userApi: UserApi,
) : UserRepository {
    override suspend fun getUsers(ids: Set<Id<User>>): Map<Id<User>, Either<User, Throwable>> =
        ids.associateWith { id -> userApi.getUser(id.raw).map { it.toModel() } }
}
