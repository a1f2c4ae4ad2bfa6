/*
 * Empty achievement query interface and a DAO implementation that only holds M360Database.
 */
package com.m360.mobile.database.achievements

import com.m360.mobile.achievements.data.database.AchievementsDao
import com.m360.mobile.database.M360Database

interface AchievementQueries

class AchievementsDaoImpl(private val db: M360Database) : AchievementsDao
