/*
 * Declares OfflineContentRepository, an interface with no members.
 */
package com.m360.mobile.offline.core.boundary

interface OfflineContentRepository
