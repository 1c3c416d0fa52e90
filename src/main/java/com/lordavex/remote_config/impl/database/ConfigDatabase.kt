/*
 * Room database holding only the cached config text table at schema version 1, with schema export
 * on; its converters store the ConfigSourceTypes key as an integer ordinal.
 */
package com.lordavex.remote_config.impl.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lordavex.common.room.BundleConverter
import com.lordavex.common.room.RoomConverters
import com.lordavex.remote_config.impl.ConfigsRowTextsCashDao
import com.lordavex.remote_config.impl.ConfigsRowTextsDbEntity

@Database(
    entities = [ConfigsRowTextsDbEntity::class],
    autoMigrations = [],
    version = 1, exportSchema = true
)
@TypeConverters(RoomConverters::class, ConfigSourceTypesConverter::class, BundleConverter::class)
internal abstract class ConfigDatabase : RoomDatabase() {
    /**
     * Room generates this DAO; ConfigDbModule exposes it as a singleton.
     */
    abstract fun configsRowTextsCashDao(): ConfigsRowTextsCashDao
}
