/*
 * Builds the log database in the file log.db. Room's query and transaction work runs on executors
 * that are given the Crashlytics instance, and every executed SQL statement, with its arguments,
 * goes to RoomQuerySpy through the query callback.
 */
package com.lordavex.logger.impl.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lordavex.common.room.LoggingExecutor
import com.lordavex.common.room.RoomQuerySpy
import com.lordavex.common.room.TransactionExecutor
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Provides db with a query logger
 */
internal class LoggerDbModule {

    fun provideDb(
        context: Context,
        fb: FirebaseCrashlytics,
    ): LoggerDatabase {
        val executor = LoggingExecutor(fb)
        val transactionExecutor = TransactionExecutor(fb)
        // fallbackToDestructiveMigration drops and recreates tables when the version changes with
        // no migration, so stored events are lost; multi-instance invalidation lets other
        // processes opening this file see changes.
        return Room.databaseBuilder(context, LoggerDatabase::class.java, "log.db")
            .setQueryCallback(RoomDatabase.QueryCallback { sql, args -> RoomQuerySpy.touch(sql, args) }, executor)
            .setQueryExecutor(executor)
            .setTransactionExecutor(transactionExecutor)
            .fallbackToDestructiveMigration()
            .enableMultiInstanceInvalidation()
            .build()
    }
}
