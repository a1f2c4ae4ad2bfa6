/*
 * Reads a path, the account user's tracking in it, and its assigned or catalog sessions, each as
 * an Either. Every call takes a freshness Duration; what it bounds is left to each implementation.
 */
package com.m360.mobile.path.core.boundary

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathSession
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface PathRepository {
    suspend fun getPath(pathId: Id<Path>, freshness: Duration): Either<Path, Throwable>
    suspend fun getPathTracking(pathId: Id<Path>, accountUser: AccountUser, freshness: Duration): Either<PathTracking, Throwable>
    suspend fun getAssignedPathSessions(pathId: Id<Path>, freshness: Duration): Either<List<PathSession>, Throwable>
    suspend fun getCatalogPathSessions(pathId: Id<Path>, freshness: Duration): Either<List<PathSession>, Throwable>
}
