package com.m360.mobile.path.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.certificate.core.model.CertificateOutline
import com.m360.mobile.certificate.core.model.Certification
import com.m360.mobile.certificate.core.repository.CertificateRepository
import com.m360.mobile.classroom.config.ClassroomConfig
import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.path.config.PathConfig
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.DetailedPath
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathSession
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.program.core.boundary.ProgramRepository
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.core.entity.ProgramTemplate
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.combine
import com.m360.mobile.util.getOrDefault
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.toId
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error
import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Builds the full detail of one path for the current account user by launching repository calls as
 * child coroutines of a single scope and awaiting them together. Some calls wait on earlier
 * results: the path's steps decide which courses, templates and nested paths to fetch, and the
 * tracking decides which program sessions to fetch.
 */
class LoadDetailedPathInteractor(
    internal val accountUserRepository: AccountRepository,
    private val certificateRepository: CertificateRepository,
    private val classroomRepository: ClassroomRepository,
    private val configRepository: ConfigRepository,
    private val courseRepository: CourseRepository,
    internal val pathRepository: PathRepository,
    private val programRepository: ProgramRepository,
    internal val userRepository: UserRepository,
    private val trackingOfflineUpdater: PathTrackingOfflineUpdater,
) {
    companion object {
        /**
         * HTTP 403 Forbidden. getCourseAsync matches it against an ApiRequest error's status code
         * to choose the fallback course instead of failing.
         */
        private const val INVALID_RIGHTS = 403
    }

    /**
     * freshness is passed unchanged to every repository call made for this request.
     */
    data class Request(
        val pathId: Id<Path>,
        val freshness: Duration,
    )

    sealed class Response {
        /**
         * pathSession is the assigned session and may be null. isSessionAvailable and the four
         * feature flags are computed in loadResponse; the flags come straight from config values.
         */
        data class Success(
            val detailedPath: DetailedPath,
            val pathSession: PathSession?,
            val pathTracking: PathTracking,
            val isSessionAvailable: Boolean,
            val hasSelfEnrolled: Boolean,
            val isSlotFeatureEnabled: Boolean,
            val isSelfRegisterFeatureEnabled: Boolean,
            val isSwitchSlotFeatureEnabled: Boolean,
            val isCheckInFeatureEnabled: Boolean,
        ) : Response()
        /**
         * The error has already been reported by load before this is returned.
         */
        data class Failure(val error: M360Error) : Response()
    }

    suspend fun load(
        request: Request,
    ): Response {
        // Any throwable from the loading steps but a cancellation is caught, so load itself returns
        // a Response rather than throwing; a cancelled caller stays cancelled.
        val outcome: Either<Response.Success, Throwable> = try {
            // Each repository call that ends in getOrThrow can throw inside loadResponse; all of
            // those exceptions surface here.
            Success(
                loadResponse(
                    pathId = request.pathId,
                    freshness = request.freshness,
                )
            )
        } catch (e: CancellationException) {
            // This clause must stay above the Throwable clause, because CancellationException is
            // itself a Throwable and catch clauses are tried in order.
            throw e
        } catch (e: Throwable) {
            Failure(e)
        }
        return when (outcome) {
            is Either.First -> outcome.value
            is Either.Second -> {
                // Every failure, whatever its origin, is converted and reported exactly once,
                // here.
                val error = outcome.value.toM360Error()
                error.report()
                Response.Failure(error = error)
            }
        }
    }

    /**
     * coroutineScope ties every async below to this call. If one child fails, its siblings are
     * cancelled and the exception reaches load. The scope also does not return until every
     * launched child has finished.
     */
    private suspend fun loadResponse(
        pathId: Id<Path>,
        freshness: Duration,
    ): Response.Success = coroutineScope {
        // Each async here is awaited at once, so the account user and the path load one after the
        // other. The account user is needed for the tracking call, and the path's steps drive the
        // fan-out below.
        val accountUser = async { accountUserRepository.getAccountUser(freshness) }.await().getOrThrow()
        val path = async { pathRepository.getPath(pathId, freshness) }.await().getOrThrow()
        // The list is destructured by position, so this order must match the order of the list in
        // splitByTypes. Steps of any other type are not loaded.
        val ( // split by step
            courseSteps: List<Path.Step>,
            programSteps: List<Path.Step>,
            pathSteps: List<Path.Step>,
            classroomSteps: List<Path.Step>,
        ) = splitByTypes(steps = path.steps)
        // Keys are raw step ids. With duplicate ids, an async is still launched for every step,
        // but only the last one stays in the map. The earlier ones are never read, yet the scope
        // still waits for them and fails if they fail.
        val coursesAsync: Map<String, Deferred<Course>> =
            getCourseAsync(
                scope = this,
                courseSteps = courseSteps,
                companyId = path.companyId,
                freshness = freshness,
            )
        val programsAsync: Map<String, Deferred<ProgramTemplate>> =
            getTemplateAsync(
                scope = this,
                ids = programSteps.map { it.id },
                freshness = freshness,
            )
        // Nested path steps are resolved into full Path objects, keyed by the converted id.
        val pathsAsync: Map<Id<Path>, Deferred<Path>> =
            getPathsAsync(
                scope = this,
                pathIds = pathSteps.map { it.id.toId() },
                freshness = freshness,
            )
        val usersAsync =
            getUsersAsync(
                scope = this,
                path = path,
            )
        // The tracking is awaited before sessions are requested, because the session ids come from
        // its step trackings.
        val trackingAsync = async { pathRepository.getPathTracking(pathId, accountUser, freshness) }
        val tracking = run {
            val trackingResult = trackingAsync.await()
            // From here on, only the tracking returned by the updater is used, both for sessions
            // and in the response.
            trackingOfflineUpdater.update(trackingResult.getOrThrow())
        }
        // Step trackings without a sessionId are skipped. With no session ids at all, the map is
        // empty.
        val sessionsAsync: Map<String, Deferred<ProgramSession>> =
            getSessionsAsync(
                scope = this,
                tracking = tracking,
                freshness = freshness,
            )
        val assignedSessionAsync =
            getAssignedSessionAsync(
                scope = this,
                pathId = pathId,
                freshness = freshness,
            )
        // Awaiting here, before the catalog request is launched, makes the assigned and catalog
        // lookups sequential. A failure in the assigned lookup fails the load; a catalog failure
        // does not.
        val assignedSession = assignedSessionAsync.await()
        val catalogSessionAsync =
            getCatalogSessionAsync(
                scope = this,
                pathId = pathId,
                freshness = freshness,
            )
        val catalogSession = catalogSessionAsync.await()
        // The assigned session wins. Example: assigned is null and the catalog has running session
        // S, so S's id is used for slots. If both are null, slots are requested with a null
        // courseItemId.
        val sessionId = assignedSession?.id ?: catalogSession?.id
        val classroomSlotsAsync: Map<String, Deferred<List<ClassroomSlot>>> =
            getClassroomSlotsAsync(
                scope = this,
                sessionId = sessionId,
                classroomIds = classroomSteps.map { it.id },
                freshness = freshness,
            )
        // One config read gates both the certificate outline and the certification. When it is
        // false, both stay null in DetailedPath.
        val certificateEnabled: Boolean = configRepository.getConfigValue(PathConfig.isCertificateEnabled)
        // The outline is fetched only when the path declares an outline id; otherwise no request
        // is made.
        val certificateOutlineAsync = if (path.certificateOutlineId != null && certificateEnabled) {
            getCertificateAsync(
                scope = this,
                pathId = path.id,
                freshness = freshness,
            )
        } else {
            null
        }
        // The certification is fetched only when the tracking carries a certification uid.
        val certificationAsync = if (tracking.certificationUid != null && certificateEnabled) {
            getCertificationAsync(
                scope = this,
                uid = tracking.certificationUid!!,
                freshness = freshness,
            )
        } else {
            null
        }
        // Every child was launched earlier, so these awaits only collect results. The first
        // failure thrown, including a certificate outline or certification failure unwrapped by
        // getOrThrow, fails the whole load.
        val detailedPath = DetailedPath(
            companyId = accountUser.companyId,
            path = path,
            courses = coursesAsync.mapValues { it.value.await() },
            programs = programsAsync.mapValues { it.value.await() },
            sessions = sessionsAsync.mapValues { it.value.await() },
            paths = pathsAsync.mapValues { it.value.await() },
            classroomSlots = classroomSlotsAsync.mapValues { it.value.await() },
            users = usersAsync.await(),
            certificateOutline = certificateOutlineAsync?.let { it.await().getOrThrow() },
            certification = certificationAsync?.let { it.await().getOrThrow() },
        )
        // Example: an assigned session that is Running makes isSecondarySession false, even when a
        // catalog session exists. An assigned session that is absent or not Running, together with
        // a running catalog session, makes it true.
        val isAssignedPathEnding = assignedSession?.runningStatus == PathSession.Status.Running
        val isSecondarySession = (catalogSession != null) && !isAssignedPathEnding
        // These flags are read after all loading has finished and are copied into the response
        // unchanged.
        val isSessionSlotEnabled: Boolean = configRepository.getConfigValue(ClassroomConfig.areSlotsEnabled)
        val isSelfRegisterEnabled: Boolean = configRepository.getConfigValue(ClassroomConfig.isSelfRegisterEnabled)
        val isSwitchSlotEnabled: Boolean = configRepository.getConfigValue(ClassroomConfig.isSlotSwitchEnabled)
        val isCheckInEnabled: Boolean = configRepository.getConfigValue(ClassroomConfig.isCheckInEnabled)

        Response.Success(
            detailedPath = detailedPath,
            pathSession = assignedSession,
            pathTracking = tracking,
            isSessionAvailable = isSecondarySession,
            hasSelfEnrolled = tracking.isSelfEnrolled,
            isSlotFeatureEnabled = isSessionSlotEnabled,
            isSelfRegisterFeatureEnabled = isSelfRegisterEnabled,
            isSwitchSlotFeatureEnabled = isSwitchSlotEnabled,
            isCheckInFeatureEnabled = isCheckInEnabled,
        )
    }

    /**
     * Each course step gets its own async. A 403 from the course repository does not fail the
     * load.
     */
    private fun getCourseAsync(
        scope: CoroutineScope,
        courseSteps: List<Path.Step>,
        companyId: Id<Company>,
        freshness: Duration,
    ): Map<String, Deferred<Course>> = courseSteps.associate { step ->
        step.id to scope.async {
            when (val outcome = courseRepository.getCourse(step.id.toId(), freshness)) {
                is Either.First -> outcome.value
                is Either.Second -> {
                    val error = outcome.value
                    // Without access rights the course is built from the step itself
                    if (error is M360Error.ApiRequest && error.statusCode == INVALID_RIGHTS) {
                        toCourse(step, companyId)
                    } else {
                        // Any other course error is thrown inside the child, which fails the
                        // enclosing scope and cancels the other requests.
                        throw error
                    }
                }
            }
        }
    }

    /**
     * Keyed by the raw template id. Any failure to fetch a template is thrown and fails the load.
     */
    private fun getTemplateAsync(
        scope: CoroutineScope,
        ids: List<String>,
        freshness: Duration,
    ): Map<String, Deferred<ProgramTemplate>> = ids.associateWith {
        scope.async {
            programRepository.getProgramTemplate(it.toId(), freshness).getOrThrow()
        }
    }

    private fun getPathsAsync(
        scope: CoroutineScope,
        pathIds: List<Id<Path>>,
        freshness: Duration,
    ): Map<Id<Path>, Deferred<Path>> = pathIds.associateWith {
        scope.async { pathRepository.getPath(it, freshness).getOrThrow() }
    }

    /**
     * A single request covers all of the path's user ids. The result of combine is unwrapped with
     * getOrThrow, so a failure there fails the whole load.
     */
    private fun getUsersAsync(
        scope: CoroutineScope,
        path: Path,
    ): Deferred<Map<Id<User>, User>> = scope.async {
        userRepository.getUsers(path.userIds).combine().getOrThrow()
    }

    private fun getSessionsAsync(
        scope: CoroutineScope,
        tracking: PathTracking,
        freshness: Duration,
    ): Map<String, Deferred<ProgramSession>> {
        val sessionIds = tracking.stepTrackings.mapNotNull { it.step.sessionId }
        return sessionIds.associate { id ->
            id to scope.async {
                programRepository.getProgramSession(
                    sessionId = id.toId(),
                    freshness = freshness,
                ).getOrThrow()
            }
        }
    }

    /**
     * Sorted by PathSession.sessionOrder, keeping the first. An empty list gives null, while a
     * repository failure is thrown.
     */
    private fun getAssignedSessionAsync(
        scope: CoroutineScope,
        pathId: Id<Path>,
        freshness: Duration,
    ): Deferred<PathSession?> = scope.async {
        pathRepository.getAssignedPathSessions(
            pathId = pathId,
            freshness = freshness,
        ).getOrThrow()
            .sortedWith(PathSession.sessionOrder)
            .firstOrNull()
    }

    /**
     * Unlike the assigned lookup, a failure here counts as an empty list. Only sessions whose
     * status is Running are kept before sorting.
     */
    private fun getCatalogSessionAsync(
        scope: CoroutineScope,
        pathId: Id<Path>,
        freshness: Duration,
    ): Deferred<PathSession?> = scope.async {
        pathRepository.getCatalogPathSessions(
            pathId = pathId,
            freshness = freshness,
        ).getOrDefault(emptyList())
            .filter { it.runningStatus == PathSession.Status.Running }
            .sortedWith(PathSession.sessionOrder)
            .firstOrNull()
    }

    /**
     * One request per classroom id. Each shares the chosen session's raw id, or null when no
     * session was found.
     */
    private fun getClassroomSlotsAsync(
        scope: CoroutineScope,
        sessionId: Id<PathSession>?,
        classroomIds: List<String>,
        freshness: Duration,
    ): Map<String, Deferred<List<ClassroomSlot>>> = classroomIds.associateWith {
        scope.async {
            classroomRepository.getClassroomSlots(
                courseItemId = sessionId?.raw,
                classroomId = it,
                freshness = freshness,
            ).getOrThrow()
        }
    }

    /**
     * The Either is returned unchecked; the caller decides whether to unwrap it, and loadResponse
     * does so with getOrThrow.
     */
    private fun getCertificateAsync(
        scope: CoroutineScope,
        pathId: Id<Path>,
        freshness: Duration,
    ): Deferred<Either<CertificateOutline, Throwable>> = scope.async {
        certificateRepository.getCertificateOutlineForPath(pathId = pathId.raw, freshness = freshness)
    }

    /**
     * Same pattern as the outline: the Either is left to the caller to unwrap.
     */
    private fun getCertificationAsync(
        scope: CoroutineScope,
        uid: Long,
        freshness: Duration,
    ): Deferred<Either<Certification, Throwable>> = scope.async {
        certificateRepository.getCertification(uid = uid, freshness = freshness)
    }

    /**
     * groupBy keeps the original step order within each type. A type with no steps yields an empty
     * list, so the result always has four entries in the order Course, ProgramTemplate, Path,
     * Classroom.
     */
    private fun splitByTypes(steps: List<Path.Step>): List<List<Path.Step>> {
        val stepByTypes = steps.groupBy { it.type }
        return listOf(
            stepByTypes[Path.Step.Type.Course].orEmpty(),
            stepByTypes[Path.Step.Type.ProgramTemplate].orEmpty(),
            stepByTypes[Path.Step.Type.Path].orEmpty(),
            stepByTypes[Path.Step.Type.Classroom].orEmpty(),
        )
    }
}
