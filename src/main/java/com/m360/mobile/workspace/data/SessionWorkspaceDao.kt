/*
 * Declares a session workspace DAO type with no members to implement.
 */
package com.m360.mobile.workspace.data

interface SessionWorkspaceDao
