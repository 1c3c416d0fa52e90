/*
 * Room access to cached config texts, with one row per source type, keyed by its ordinal.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ConfigsRowTextsCashDao {
    /**
     * Because the key is ord, saving a type that already has a row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(item: ConfigsRowTextsDbEntity): Long

    /**
     * Expects the ordinal, as the converter stores it, and returns null when there is no row for
     * that type.
     */
    @Query("SELECT * FROM AdsData WHERE ord = :configSourceTypesOrdinal")
    suspend fun load(configSourceTypesOrdinal: Int): ConfigsRowTextsDbEntity?

    @Update(entity = ConfigsRowTextsDbEntity::class)
    suspend fun update(item: ConfigsRowTextsDbEntity)
}
