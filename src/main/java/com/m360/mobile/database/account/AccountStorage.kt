/*
 * Account storage declarations: an empty query interface and a DAO over M360Database with no body
 * of its own.
 */
package com.m360.mobile.database.account

import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.database.M360Database
import com.squareup.sqldelight.ColumnAdapter

interface AccountUserQueries

class DbAccountUser {
    /**
     * Takes two List<String> column adapters by position; they are constructor parameters only,
     * not properties.
     */
    class Adapter(
        column1Adapter: ColumnAdapter<List<String>, String>,
        column2Adapter: ColumnAdapter<List<String>, String>,
    )
}

class SqlDelightAccountUserDao(private val db: M360Database) : AccountUserDao
