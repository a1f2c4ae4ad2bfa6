package com.m360.mobile.user.core.boundary

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface UserRepository {
    /**
     * One result per asked id; combine() turns them into one.
     */
    suspend fun getUsers(ids: Set<Id<User>>): Map<Id<User>, Either<User, Throwable>>
}
