/*
 * Empty user query interface and a DAO holding only M360Database.
 */
package com.m360.mobile.database.user

import com.m360.mobile.database.M360Database
import com.m360.mobile.user.data.UserDao

interface UserQueries

class SqlDelightUserDao(private val db: M360Database) : UserDao
