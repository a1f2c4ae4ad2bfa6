/*
 * Registers the app's local persistence with Koin: one module that hands out each data-layer DAO
 * interface backed by an implementation over M360Database, plus the column adapters that store
 * collection-typed values as single strings. Every DAO factory resolves the same M360Database type
 * from the container. getM360Database builds that database from a driver and resolves the named
 * adapters one by one, passing them by position into each generated table Adapter. It therefore
 * depends on the four adapter definitions here being loaded in the same Koin application.
 */
package com.m360.mobile.database.di

import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.achievements.data.database.AchievementsDao
import com.m360.mobile.attempt.data.database.AttemptOptionsDao
import com.m360.mobile.certificate.data.database.CertificateDao
import com.m360.mobile.classroom.data.database.ClassroomDao
import com.m360.mobile.company.data.CompanyDao
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.database.M360Database
import com.m360.mobile.database.account.DbAccountUser
import com.m360.mobile.database.account.SqlDelightAccountUserDao
import com.m360.mobile.database.achievements.AchievementsDaoImpl
import com.m360.mobile.database.attempt.AttemptOptionsDaoImpl
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.database.attempt.DbUserAnswer
import com.m360.mobile.database.certificate.CertificateDaoImpl
import com.m360.mobile.database.classroom.ClassroomDaoImpl
import com.m360.mobile.database.classroom.DbClassroomSlot
import com.m360.mobile.database.company.CompanyDaoImpl
import com.m360.mobile.database.course.CourseDaoImpl
import com.m360.mobile.database.course.DbCorrection
import com.m360.mobile.database.course.DbCourse
import com.m360.mobile.database.course.DbCourseElement
import com.m360.mobile.database.course.DbGapCorrection
import com.m360.mobile.database.feed.SqlDelightBlockListDao
import com.m360.mobile.database.group.DbGroup
import com.m360.mobile.database.group.SqlDelightGroupDao
import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.offline.OfflineContentDaoImpl
import com.m360.mobile.database.path.DbPath
import com.m360.mobile.database.path.DbPathTracking
import com.m360.mobile.database.path.PathDaoImpl
import com.m360.mobile.database.program.ProgramDaoImpl
import com.m360.mobile.database.user.SqlDelightUserDao
import com.m360.mobile.database.util.ColumnAdapterType
import com.m360.mobile.database.util.DbIdStringSetAdapter
import com.m360.mobile.database.util.DbStringListAdapter
import com.m360.mobile.database.util.DbStringPairAdapter
import com.m360.mobile.database.util.DbStringSetAdapter
import com.m360.mobile.database.workspace.DbPathWorkspace
import com.m360.mobile.database.workspace.DbSessionWorkspace
import com.m360.mobile.database.workspace.PathWorkspaceDaoImpl
import com.m360.mobile.database.workspace.SessionWorkspaceDaoImpl
import com.m360.mobile.feed.data.BlockListDao
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.m360.mobile.path.data.database.PathDao
import com.m360.mobile.program.data.database.ProgramDao
import com.m360.mobile.user.data.UserDao
import com.m360.mobile.workspace.data.PathWorkspaceDao
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.db.SqlDriver
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * These definitions exist only once databaseModule is loaded into Koin. Koin runs definitions
 * lazily, so a missing binding shows up at the first get that needs it, not at startup.
 */
val databaseModule = module {
    // databaseFactory is an extension on this module DSL, so whatever it declares joins
    // databaseModule. No factory below declares M360Database itself, so every get<M360Database>()
    // relies on a definition from here or from another loaded module.
    databaseFactory()

    // factory rather than single gives a fresh DAO object on every injection. Whether those
    // objects share one database depends only on how M360Database itself is declared.
    factory<AccountUserDao> {
        SqlDelightAccountUserDao(db = get<M360Database>())
    }
    // Like the other DAO factories, this binds the interface type, so callers ask for
    // AchievementsDao and never name the implementation class; swapping the implementation means
    // changing only this block.
    factory<AchievementsDao> {
        AchievementsDaoImpl(
            db = get<M360Database>(),
        )
    }
    factory<AttemptOptionsDao> {
        AttemptOptionsDaoImpl(
            db = get<M360Database>(),
        )
    }
    factory<CompanyDao> {
        CompanyDaoImpl(
            db = get<M360Database>(),
        )
    }
    factory<BlockListDao> {
        SqlDelightBlockListDao(db = get<M360Database>())
    }
    factory<UserDao> {
        SqlDelightUserDao(
            db = get<M360Database>(),
        )
    }
    factory<SessionWorkspaceDao> {
        SessionWorkspaceDaoImpl(db = get<M360Database>())
    }
    factory<OfflineContentDao> {
        OfflineContentDaoImpl(
            db = get<M360Database>(),
        )
    }
    factory<PathWorkspaceDao> {
        PathWorkspaceDaoImpl(db = get<M360Database>())
    }
    factory<PathDao> {
        PathDaoImpl(db = get<M360Database>())
    }
    factory<CourseDao> {
        CourseDaoImpl(db = get<M360Database>())
    }
    factory<ProgramDao> {
        ProgramDaoImpl(db = get<M360Database>())
    }
    factory<ClassroomDao> {
        ClassroomDaoImpl(
            db = get<M360Database>(),
        )
    }
    factory<CertificateDao> {
        CertificateDaoImpl(
            db = get<M360Database>(),
        )
    }
    // Unlike the others, the database is passed positionally here, so it binds to the first
    // constructor parameter of SqlDelightGroupDao.
    factory<GroupDao> {
        SqlDelightGroupDao(get<M360Database>())
    }

    // The ID_SET and STRING_SET adapters declare the identical type ColumnAdapter<Set<String>,
    // String>, and only their qualifiers keep the two definitions apart. In getM360Database each
    // get infers its type from the Adapter parameter, so both the qualifier and that parameter
    // type must match a definition here.
    factory<ColumnAdapter<Set<String>, String>>(named(ColumnAdapterType.ID_SET)) {
        DbIdStringSetAdapter()
    }

    // This has the same type as the definition above, registered under a different name. Passing
    // the wrong one of the two qualifiers in getM360Database still compiles, yet it changes how
    // those set columns are encoded, because type checking cannot tell them apart.
    factory<ColumnAdapter<Set<String>, String>>(named(ColumnAdapterType.STRING_SET)) {
        DbStringSetAdapter()
    }

    // STRING_LIST is the adapter getM360Database requests most often, covering list columns of
    // DbAccountUser, DbCourse, DbGroup and several other tables. A change to its encoding
    // therefore reaches all of them at once, including values already written with it.
    factory<ColumnAdapter<List<String>, String>>(named(ColumnAdapterType.STRING_LIST)) {
        DbStringListAdapter()
    }

    // Only DbUserAnswer asks for STRING_PAIR, in its first adapter position and its last two.
    // Every other table uses list or set adapters, so changes here affect user answers alone.
    factory<ColumnAdapter<Pair<String, String>, String>>(named(ColumnAdapterType.STRING_PAIR)) {
        DbStringPairAdapter()
    }
}

// Builds the database with every table's column adapters resolved from the named adapter factories.
fun Scope.getM360Database(driver: SqlDriver): M360Database = M360Database(
    driver,
    DbAccountUser.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbAttempt.Adapter(
        get(named(ColumnAdapterType.STRING_SET)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbClassroomSlot.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbCorrection.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbCourse.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbCourseElement.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbGapCorrection.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbGroup.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbOfflineContent.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbPath.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbPathTracking.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbPathWorkspace.Adapter(
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
    ),
    DbSessionWorkspace.Adapter(
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
    ),
    DbUserAnswer.Adapter(
        get(named(ColumnAdapterType.STRING_PAIR)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_PAIR)),
        get(named(ColumnAdapterType.STRING_PAIR)),
    ),
)
