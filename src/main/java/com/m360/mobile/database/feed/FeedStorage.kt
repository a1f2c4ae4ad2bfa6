/*
 * A block list DAO that holds M360Database and declares no body.
 */
package com.m360.mobile.database.feed

import com.m360.mobile.database.M360Database
import com.m360.mobile.feed.data.BlockListDao

class SqlDelightBlockListDao(private val db: M360Database) : BlockListDao
