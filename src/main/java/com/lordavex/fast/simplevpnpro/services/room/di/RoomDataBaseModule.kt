/*
 * Builds the Room database kept in the file app.db. Queries and transactions run on executors that
 * receive Crashlytics, and every executed statement with its bind arguments is passed to
 * RoomQuerySpy through the query callback.
 */
package com.lordavex.fast.simplevpnpro.services.room.di

import android.content.Context
import androidx.room.Room
import com.lordavex.common.room.LoggingExecutor
import com.lordavex.common.room.RoomQuerySpy
import com.lordavex.common.room.TransactionExecutor
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.services.room.RoomMigrations
import dagger.Module
import dagger.Provides
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Module
class RoomDataBaseModule {

    /**
     * It has no scope annotation, so Dagger runs this builder on every request for AppDatabase.
     */
    @Provides
    fun provideDb(
        context: Context,
        roomMigrations: RoomMigrations,
        fb: FirebaseCrashlytics,
    ): AppDatabase {
        // One executor instance serves both the query callback and the query executor
        val loggingExecutor = LoggingExecutor(fb)
        return Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
            .setQueryCallback(::logQuery, loggingExecutor)
            .setQueryExecutor(loggingExecutor)
            .setTransactionExecutor(TransactionExecutor(fb))
            .fallbackToDestructiveMigration()
            .enableMultiInstanceInvalidation()
            .addMigrations(*roomMigrations.migrations.toTypedArray())
            .build()
    }

    companion object {
        @JvmStatic
        private fun logQuery(sql: String, args: List<Any?>) {
            RoomQuerySpy.touch(sql, args)
        }
    }
}
