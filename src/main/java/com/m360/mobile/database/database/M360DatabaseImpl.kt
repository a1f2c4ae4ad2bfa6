/*
 * Assembles the app's SQLDelight database. Extensions on KClass<M360Database> expose the schema
 * and a factory that forwards a driver and fourteen table adapters, in the same order, to
 * M360DatabaseImpl. The implementation runs transactions through TransacterImpl on that driver and
 * keeps dbGroupAdapter as its only stored adapter. It gives each query group an object of that
 * group's interface, and its Schema object sets up storage at version 1.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.M360Database
import com.m360.mobile.database.account.AccountUserQueries
import com.m360.mobile.database.account.DbAccountUser
import com.m360.mobile.database.achievements.AchievementQueries
import com.m360.mobile.database.attempt.AttemptOptionsQueries
import com.m360.mobile.database.attempt.AttemptQueries
import com.m360.mobile.database.attempt.CourseElementSummaryQueries
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.database.attempt.DbUserAnswer
import com.m360.mobile.database.attempt.UserAnswerQueries
import com.m360.mobile.database.blocklist.BlockListQueries
import com.m360.mobile.database.certificate.CertificateOutlineQueries
import com.m360.mobile.database.certificate.CertificationQueries
import com.m360.mobile.database.classroom.ClassroomSlotQueries
import com.m360.mobile.database.classroom.DbClassroomSlot
import com.m360.mobile.database.company.CompanyQueries
import com.m360.mobile.database.course.CorrectionQueries
import com.m360.mobile.database.course.CourseElementQueries
import com.m360.mobile.database.course.CourseQueries
import com.m360.mobile.database.course.DbCorrection
import com.m360.mobile.database.course.DbCourse
import com.m360.mobile.database.course.DbCourseElement
import com.m360.mobile.database.course.DbGapCorrection
import com.m360.mobile.database.course.GapCorrectionQueries
import com.m360.mobile.database.group.DbGroup
import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.offline.OfflineContentQueries
import com.m360.mobile.database.path.DbPath
import com.m360.mobile.database.path.DbPathTracking
import com.m360.mobile.database.path.PathQueries
import com.m360.mobile.database.path.PathSessionQueries
import com.m360.mobile.database.path.PathSessionTranslationQueries
import com.m360.mobile.database.path.PathStepQueries
import com.m360.mobile.database.path.PathStepTrackingQueries
import com.m360.mobile.database.path.PathTrackingQueries
import com.m360.mobile.database.path.PathTranslationQueries
import com.m360.mobile.database.program.ProgramSessionQueries
import com.m360.mobile.database.program.ProgramTemplateQueries
import com.m360.mobile.database.user.UserQueries
import com.m360.mobile.database.workspace.DbPathWorkspace
import com.m360.mobile.database.workspace.DbSessionWorkspace
import com.m360.mobile.database.workspace.PathWorkspaceQueries
import com.m360.mobile.database.workspace.SessionWorkspaceQueries
import com.squareup.sqldelight.TransacterImpl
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

/**
 * Only the group table is stored; the other query groups have no statements yet.
 */
internal class M360DatabaseImpl(
  driver: SqlDriver,
  dbAccountUserAdapter: DbAccountUser.Adapter,
  dbAttemptAdapter: DbAttempt.Adapter,
  dbClassroomSlotAdapter: DbClassroomSlot.Adapter,
  dbCorrectionAdapter: DbCorrection.Adapter,
  dbCourseAdapter: DbCourse.Adapter,
  dbCourseElementAdapter: DbCourseElement.Adapter,
  dbGapCorrectionAdapter: DbGapCorrection.Adapter,
  internal val dbGroupAdapter: DbGroup.Adapter,
  dbOfflineContentAdapter: DbOfflineContent.Adapter,
  dbPathAdapter: DbPath.Adapter,
  dbPathTrackingAdapter: DbPathTracking.Adapter,
  dbPathWorkspaceAdapter: DbPathWorkspace.Adapter,
  dbSessionWorkspaceAdapter: DbSessionWorkspace.Adapter,
  dbUserAnswerAdapter: DbUserAnswer.Adapter
) : TransacterImpl(driver), M360Database {
  // Property initializers run top to bottom during construction, so GroupQueriesImpl receives this
  // before the query properties below are set; dbGroupAdapter is a constructor property and is
  // already assigned by then.
  override val groupQueries: GroupQueriesImpl = GroupQueriesImpl(this, driver)

  // Each remaining group is an anonymous object of an interface with no members, so it fills its
  // M360Database property without SQL or state, and every database instance gets its own objects.
  override val accountUserQueries: AccountUserQueries = object : AccountUserQueries {}
  override val achievementQueries: AchievementQueries = object : AchievementQueries {}
  override val attemptOptionsQueries: AttemptOptionsQueries = object : AttemptOptionsQueries {}
  override val attemptQueries: AttemptQueries = object : AttemptQueries {}
  override val blockListQueries: BlockListQueries = object : BlockListQueries {}
  override val certificateOutlineQueries: CertificateOutlineQueries =
      object : CertificateOutlineQueries {}
  override val certificationQueries: CertificationQueries = object : CertificationQueries {}
  override val classroomSlotQueries: ClassroomSlotQueries = object : ClassroomSlotQueries {}
  override val companyQueries: CompanyQueries = object : CompanyQueries {}
  // These correction, course element, course and gap correction groups sit beside the
  // DbCorrection, DbCourseElement, DbCourse and DbGapCorrection adapter parameters, but Schema
  // creates no table for any of them.
  override val correctionQueries: CorrectionQueries = object : CorrectionQueries {}
  override val courseElementQueries: CourseElementQueries = object : CourseElementQueries {}
  override val courseElementSummaryQueries: CourseElementSummaryQueries =
      object : CourseElementSummaryQueries {}
  override val courseQueries: CourseQueries = object : CourseQueries {}
  override val gapCorrectionQueries: GapCorrectionQueries = object : GapCorrectionQueries {}
  override val offlineContentQueries: OfflineContentQueries = object : OfflineContentQueries {}
  override val pathQueries: PathQueries = object : PathQueries {}
  override val pathSessionQueries: PathSessionQueries = object : PathSessionQueries {}
  override val pathSessionTranslationQueries: PathSessionTranslationQueries =
      object : PathSessionTranslationQueries {}
  override val pathStepQueries: PathStepQueries = object : PathStepQueries {}
  override val pathStepTrackingQueries: PathStepTrackingQueries =
      object : PathStepTrackingQueries {}
  override val pathTrackingQueries: PathTrackingQueries = object : PathTrackingQueries {}
  override val pathTranslationQueries: PathTranslationQueries = object : PathTranslationQueries {}
  // pathWorkspaceQueries and sessionWorkspaceQueries line up with the two workspace adapters,
  // which take Set<String> columns instead of lists.
  override val pathWorkspaceQueries: PathWorkspaceQueries = object : PathWorkspaceQueries {}
  override val programSessionQueries: ProgramSessionQueries = object : ProgramSessionQueries {}
  override val programTemplateQueries: ProgramTemplateQueries = object : ProgramTemplateQueries {}
  override val sessionWorkspaceQueries: SessionWorkspaceQueries =
      object : SessionWorkspaceQueries {}
  override val userAnswerQueries: UserAnswerQueries = object : UserAnswerQueries {}
  override val userQueries: UserQueries = object : UserQueries {}

  // The schema extension on KClass<M360Database> returns this same object; a driver uses it to
  // create a new database or to upgrade one that has an older version.
  object Schema : SqlDriver.Schema {
    /**
     * The database file records this number; raising it makes the driver call migrate with the
     * stored number as oldVersion, so each bump needs matching steps there.
     */
    override val version: Int
      get() = 1

    /**
     * Runs for a database that has no schema yet, so its SQL builds the tables from nothing.
     */
    override fun create(driver: SqlDriver) {
      // The null identifier keeps the statement out of the driver's statement cache, and 0 means
      // it binds no parameters. List columns such as learnerIds are TEXT but come back as
      // List<String>? in GroupQueries. syncedAt is an INTEGER of milliseconds, as
      // SqlDelightGroupDao writes it. trimMargin strips everything up to each |, so "    |    id
      // TEXT" becomes "    id TEXT".
      driver.execute(null, """
          |CREATE TABLE DbGroup (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    parentGroupId TEXT,
          |    name TEXT NOT NULL,
          |    companyId TEXT NOT NULL,
          |    ownerId TEXT,
          |    learnerIds TEXT,
          |    groupAdminIds TEXT,
          |    allAdminIds TEXT,
          |    coachIds TEXT,
          |    authorIds TEXT,
          |    message TEXT,
          |    syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    /**
     * With an empty body, a stored database at any older version keeps its old tables, because
     * create does not run again for it.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
