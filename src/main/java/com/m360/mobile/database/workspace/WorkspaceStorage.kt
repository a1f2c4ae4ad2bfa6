/*
 * Workspace storage: empty query interfaces and adapter holders for path and session workspaces,
 * plus two DAOs that each only hold M360Database.
 */
package com.m360.mobile.database.workspace

import com.m360.mobile.database.M360Database
import com.m360.mobile.workspace.data.PathWorkspaceDao
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import com.squareup.sqldelight.ColumnAdapter

interface PathWorkspaceQueries

interface SessionWorkspaceQueries

class DbPathWorkspace {
    /**
     * Unlike most holders, these take Set<String> adapters, so DbStringSetAdapter or
     * DbIdStringSetAdapter fit here and DbStringListAdapter does not.
     */
    class Adapter(
        column1Adapter: ColumnAdapter<Set<String>, String>,
        column2Adapter: ColumnAdapter<Set<String>, String>,
    )
}

class DbSessionWorkspace {
    /**
     * Five Set<String> adapters, passed by position.
     */
    class Adapter(
        column1Adapter: ColumnAdapter<Set<String>, String>,
        column2Adapter: ColumnAdapter<Set<String>, String>,
        column3Adapter: ColumnAdapter<Set<String>, String>,
        column4Adapter: ColumnAdapter<Set<String>, String>,
        column5Adapter: ColumnAdapter<Set<String>, String>,
    )
}

class PathWorkspaceDaoImpl(private val db: M360Database) : PathWorkspaceDao

class SessionWorkspaceDaoImpl(private val db: M360Database) : SessionWorkspaceDao
