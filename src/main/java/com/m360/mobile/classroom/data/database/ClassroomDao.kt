/*
 * An empty interface declaring no members.
 */
package com.m360.mobile.classroom.data.database

interface ClassroomDao
