/*
 * Room access to the AdsData cache rows, each keyed by a ConfigSourceTypes ordinal; load reads
 * once, getFlow emits the row or null again whenever the table changes, and save replaces any row
 * with the same key.
 */
package com.lordavex.remote_config.impl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ConfigsRowTextsCashDao {
    @Query("SELECT * FROM AdsData WHERE ord = :configSourceTypesOrdinal")
    suspend fun load(configSourceTypesOrdinal: Int): ConfigsRowTextsDbEntity?

    @Query("SELECT * FROM AdsData WHERE ord = :configSourceTypesOrdinal")
    fun getFlow(configSourceTypesOrdinal: Int): Flow<ConfigsRowTextsDbEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(item: ConfigsRowTextsDbEntity): Long

    @Update(entity = ConfigsRowTextsDbEntity::class)
    suspend fun update(item: ConfigsRowTextsDbEntity)

    /**
     * Not suspend, so callers must run it off the main thread, since the database is built without
     * main-thread queries.
     */
    @Query("DELETE FROM AdsData WHERE ord = :configSourceTypesOrdinal")
    fun delete(configSourceTypesOrdinal: Int)
}
