/*
 * Fetches paths, trackings and sessions from PathApi and maps each API shape into its core entity
 * through private toModel extensions. Failures pass through the Either untouched; only successes
 * are mapped.
 */
package com.m360.mobile.path.data

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathSession
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.path.data.api.ApiPath
import com.m360.mobile.path.data.api.ApiPathSession
import com.m360.mobile.path.data.api.ApiPathTracking
import com.m360.mobile.path.data.api.PathApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.toId
import com.m360.mobile.util.toIdSet
import kotlin.time.Duration

/**
 * Asks the server on every call, so any freshness is met.
 */
class ApiPathRepository(
    private val pathApi: PathApi,
) : PathRepository {
    override suspend fun getPath(pathId: Id<Path>, freshness: Duration): Either<Path, Throwable> =
        pathApi.getPath(pathId.raw).map { it.toModel() }

    /**
     * The tracking is read for the account user's id, so it describes that user's progress only.
     */
    override suspend fun getPathTracking(
        pathId: Id<Path>,
        accountUser: AccountUser,
        freshness: Duration,
    ): Either<PathTracking, Throwable> =
        pathApi.getPathTracking(pathId.raw, accountUser.id.raw).map { it.toModel() }

    override suspend fun getAssignedPathSessions(pathId: Id<Path>, freshness: Duration): Either<List<PathSession>, Throwable> =
        pathApi.getAssignedSessions(pathId.raw).map { sessions -> sessions.map { it.toModel() } }

    override suspend fun getCatalogPathSessions(pathId: Id<Path>, freshness: Duration): Either<List<PathSession>, Throwable> =
        pathApi.getCatalogSessions(pathId.raw).map { sessions -> sessions.map { it.toModel() } }
}

/**
 * Path.Step.Type.valueOf needs the exact enum name: "Course" maps, while any other string, e.g.
 * "course", throws IllegalArgumentException inside map. users becomes a Set, so duplicate ids
 * collapse into one.
 */
private fun ApiPath.toModel(): Path = Path(
    id = _id.toId(),
    companyId = company.toId(),
    steps = steps.map { Path.Step(id = it._id, type = Path.Step.Type.valueOf(it.type), name = it.name) },
    userIds = users.toIdSet(),
    certificateOutlineId = certificateOutline,
)

/**
 * One step tracking per API step, in the API's order, keeping only its session id.
 */
private fun ApiPathTracking.toModel(): PathTracking = PathTracking(
    stepTrackings = steps.map { PathTracking.StepTracking(PathTracking.Step(sessionId = it.sessionId)) },
    certificationUid = certificationUid,
    isSelfEnrolled = selfEnrolled,
)

/**
 * runningStatus has to be exactly Running, Upcoming or Ended, and startDate ISO 8601; sessionOrder
 * later sorts by both.
 */
private fun ApiPathSession.toModel(): PathSession = PathSession(
    id = _id.toId(),
    runningStatus = PathSession.Status.valueOf(runningStatus),
    startDate = Timestamp.fromIso8601String(startDate),
)
