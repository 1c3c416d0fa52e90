/*
 * Room queries over the Setting table: reads by key or in bulk, deletes, and inserts that
 * overwrite any row with the same key.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingDao {
    @Query("SELECT * FROM Setting WHERE `key` = :key")
    fun loadByKey(key: String): Flow<Setting?>

    /**
     * Returns the current row once, instead of a stream that re-emits when the table changes.
     */
    @Query("SELECT * FROM Setting WHERE `key` = :key")
    fun loadByKeyNow(key: String): Setting?

    @Query("SELECT * FROM Setting")
    suspend fun loadAll(): List<Setting>

    @Query("DELETE FROM Setting WHERE `key` = :key")
    suspend fun deleteByKey(key: String)

    @Query("DELETE FROM Setting")
    suspend fun deleteAll()

    /**
     * REPLACE makes this an upsert: saving an existing key overwrites its value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(setting: Setting): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(settings: List<Setting>): List<Long>
}
