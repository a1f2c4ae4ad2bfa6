/*
 * Collects the app's SQLDelight query groups behind one database handle, so callers reach each
 * table's statements through a property and can run related statements as one unit through the
 * inherited Transacter methods. The companion object is the entry point. Schema gives an SqlDriver
 * what it needs to create or migrate the tables. invoke then builds a working instance from that
 * driver plus one column-adapter set for each table that stores custom-typed columns. The usual
 * order is to set up the driver with Schema first and then pass that driver to invoke.
 */
package com.m360.mobile.database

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
import com.m360.mobile.database.database.schema
import com.m360.mobile.database.database.newInstance
import com.m360.mobile.database.group.DbGroup
import com.m360.mobile.database.group.GroupQueries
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
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Extending Transacter lets a caller wrap calls on several of the query properties below in a
 * single transaction. For example, rows written through attemptQueries and userAnswerQueries can
 * then be committed or rolled back together.
 */
interface M360Database : Transacter {
    /**
     * Each query group is exposed as a read-only val, so callers can use a group but cannot
     * replace it on an existing database object.
     */
    val accountUserQueries: AccountUserQueries
    val achievementQueries: AchievementQueries
    val attemptOptionsQueries: AttemptOptionsQueries
    val attemptQueries: AttemptQueries
    val blockListQueries: BlockListQueries
    val certificateOutlineQueries: CertificateOutlineQueries
    val certificationQueries: CertificationQueries
    val classroomSlotQueries: ClassroomSlotQueries
    val companyQueries: CompanyQueries
    val correctionQueries: CorrectionQueries
    val courseElementQueries: CourseElementQueries
    val courseElementSummaryQueries: CourseElementSummaryQueries
    val courseQueries: CourseQueries
    val gapCorrectionQueries: GapCorrectionQueries
    val groupQueries: GroupQueries
    val offlineContentQueries: OfflineContentQueries
    val pathQueries: PathQueries
    val pathSessionQueries: PathSessionQueries
    val pathSessionTranslationQueries: PathSessionTranslationQueries
    val pathStepQueries: PathStepQueries
    val pathStepTrackingQueries: PathStepTrackingQueries
    val pathTrackingQueries: PathTrackingQueries
    val pathTranslationQueries: PathTranslationQueries
    val pathWorkspaceQueries: PathWorkspaceQueries
    val programSessionQueries: ProgramSessionQueries
    val programTemplateQueries: ProgramTemplateQueries
    val sessionWorkspaceQueries: SessionWorkspaceQueries
    val userAnswerQueries: UserAnswerQueries
    val userQueries: UserQueries

    /**
     * Placing Schema and invoke in the companion lets callers write M360Database.Schema and
     * M360Database(driver, ...) against the interface itself, without naming an implementing
     * class.
     */
    companion object {
        /**
         * The getter runs on every read and delegates to the schema extension on this class.
         * SQLDelight drivers use the returned Schema to create tables in a new database and to
         * migrate from an older schema version.
         */
        val Schema: SqlDriver.Schema
            get() = M360Database::class.schema

        /**
         * The operator makes M360Database(driver, ...) read like a constructor call. SQLDelight
         * asks for an Adapter only for tables that have columns needing a ColumnAdapter. That is
         * why 14 adapters are listed for 29 query groups. Each adapter has its own type, so
         * passing them in the wrong order fails to compile. A new custom-typed column in another
         * table needs its adapter as a new parameter here and as a matching argument to
         * newInstance.
         */
        operator fun invoke(
            driver: SqlDriver,
            DbAccountUserAdapter: DbAccountUser.Adapter,
            DbAttemptAdapter: DbAttempt.Adapter,
            DbClassroomSlotAdapter: DbClassroomSlot.Adapter,
            DbCorrectionAdapter: DbCorrection.Adapter,
            DbCourseAdapter: DbCourse.Adapter,
            DbCourseElementAdapter: DbCourseElement.Adapter,
            DbGapCorrectionAdapter: DbGapCorrection.Adapter,
            DbGroupAdapter: DbGroup.Adapter,
            DbOfflineContentAdapter: DbOfflineContent.Adapter,
            DbPathAdapter: DbPath.Adapter,
            DbPathTrackingAdapter: DbPathTracking.Adapter,
            DbPathWorkspaceAdapter: DbPathWorkspace.Adapter,
            DbSessionWorkspaceAdapter: DbSessionWorkspace.Adapter,
            DbUserAnswerAdapter: DbUserAnswer.Adapter,
        ): M360Database = M360Database::class.newInstance(
            driver,
            DbAccountUserAdapter,
            DbAttemptAdapter,
            DbClassroomSlotAdapter,
            DbCorrectionAdapter,
            DbCourseAdapter,
            DbCourseElementAdapter,
            DbGapCorrectionAdapter,
            DbGroupAdapter,
            DbOfflineContentAdapter,
            DbPathAdapter,
            DbPathTrackingAdapter,
            DbPathWorkspaceAdapter,
            DbSessionWorkspaceAdapter,
            DbUserAnswerAdapter,
        )
    }
}
