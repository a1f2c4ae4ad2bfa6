/*
 * Declares OfflineContentDao, an interface with no members.
 */
package com.m360.mobile.offline.data.database

interface OfflineContentDao
