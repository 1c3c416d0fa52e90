/*
 * Room access to saved source paths. save and update write rows, and load reads one row back by
 * its weight column, which holds the entity's type.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ExtraSourcePathDbEntity.Companion.TABLE_EXTRA_SOURCE_PATH

@Dao
interface ExtraSourcePathDao {
    @Update(entity = ExtraSourcePathDbEntity::class)
    suspend fun update(extraSource: ExtraSourcePathDbEntity)

    /**
     * With REPLACE, a row that has the same weight key is removed before the insert, so save also
     * acts as an upsert. The returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(extraSource: ExtraSourcePathDbEntity): Long

    /**
     * Returns null when no row has this weight.
     */
    @Query("SELECT * FROM $TABLE_EXTRA_SOURCE_PATH WHERE weight = :configSourceTypesOrdinal")
    suspend fun load(configSourceTypesOrdinal: Int): ExtraSourcePathDbEntity?
}
