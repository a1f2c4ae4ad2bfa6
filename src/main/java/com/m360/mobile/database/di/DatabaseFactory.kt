package com.m360.mobile.database.di

import com.m360.mobile.database.M360Database
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * One database for the whole graph, so a write through any DAO reaches the live queries of all.
 */
fun Module.databaseFactory() {
    single<M360Database> {
        getM360Database(AndroidSqliteDriver(M360Database.Schema, androidContext(), "local.db"))
    }
}
