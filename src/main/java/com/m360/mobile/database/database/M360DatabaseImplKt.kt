@file:JvmName("M360DatabaseImplKt")

package com.m360.mobile.database.database

import com.m360.mobile.database.M360Database
import com.m360.mobile.database.account.DbAccountUser
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.database.attempt.DbUserAnswer
import com.m360.mobile.database.classroom.DbClassroomSlot
import com.m360.mobile.database.course.DbCorrection
import com.m360.mobile.database.course.DbCourse
import com.m360.mobile.database.course.DbCourseElement
import com.m360.mobile.database.course.DbGapCorrection
import com.m360.mobile.database.group.DbGroup
import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.path.DbPath
import com.m360.mobile.database.path.DbPathTracking
import com.m360.mobile.database.workspace.DbPathWorkspace
import com.m360.mobile.database.workspace.DbSessionWorkspace
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Gives callers the schema through the M360Database class, so they can create or migrate a
 * database before building an instance.
 */
public val KClass<M360Database>.schema: SqlDriver.Schema
  get() = M360DatabaseImpl.Schema

/**
 * Each adapter converts custom column types for one table. They are passed to M360DatabaseImpl by
 * position, so this argument order must match its constructor.
 */
public fun KClass<M360Database>.newInstance(
  driver: SqlDriver,
  dbAccountUserAdapter: DbAccountUser.Adapter,
  dbAttemptAdapter: DbAttempt.Adapter,
  dbClassroomSlotAdapter: DbClassroomSlot.Adapter,
  dbCorrectionAdapter: DbCorrection.Adapter,
  dbCourseAdapter: DbCourse.Adapter,
  dbCourseElementAdapter: DbCourseElement.Adapter,
  dbGapCorrectionAdapter: DbGapCorrection.Adapter,
  dbGroupAdapter: DbGroup.Adapter,
  dbOfflineContentAdapter: DbOfflineContent.Adapter,
  dbPathAdapter: DbPath.Adapter,
  dbPathTrackingAdapter: DbPathTracking.Adapter,
  dbPathWorkspaceAdapter: DbPathWorkspace.Adapter,
  dbSessionWorkspaceAdapter: DbSessionWorkspace.Adapter,
  dbUserAnswerAdapter: DbUserAnswer.Adapter
): M360Database = M360DatabaseImpl(driver, dbAccountUserAdapter, dbAttemptAdapter,
    dbClassroomSlotAdapter, dbCorrectionAdapter, dbCourseAdapter, dbCourseElementAdapter,
    dbGapCorrectionAdapter, dbGroupAdapter, dbOfflineContentAdapter, dbPathAdapter,
    dbPathTrackingAdapter, dbPathWorkspaceAdapter, dbSessionWorkspaceAdapter, dbUserAnswerAdapter)
