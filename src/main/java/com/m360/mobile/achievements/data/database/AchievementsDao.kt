/*
 * An empty interface with no declared members.
 */
package com.m360.mobile.achievements.data.database

interface AchievementsDao
