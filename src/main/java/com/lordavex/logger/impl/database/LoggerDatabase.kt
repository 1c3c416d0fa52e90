/*
 * Room database with a single log event table; type converters declared at class level apply to
 * every entity and DAO in it, and logReportDao hands out the DAO used by LogEventsDaoModule.
 */
package com.lordavex.logger.impl.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lordavex.common.room.BundleConverter
import com.lordavex.common.room.RoomConverters
import com.lordavex.logger.impl.model.localsource.room.LogEventDao
import com.lordavex.logger.impl.model.localsource.room.LogEventDbEntity

@Database(
    version = 1,
    entities = [
        LogEventDbEntity::class,
    ],
    exportSchema = true,
    autoMigrations = []
)
@TypeConverters(RoomConverters::class, BundleConverter::class)
internal abstract class LoggerDatabase : RoomDatabase() {

    abstract fun logReportDao(): LogEventDao
}
