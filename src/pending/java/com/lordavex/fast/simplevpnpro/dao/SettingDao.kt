/*
 * Room DAO for Setting rows keyed by key. It combines suspend writes and deletes, a Flow that
 * emits the rows matching a key, and a blocking lookup that returns the row or null.
 */
package com.lordavex.fast.simplevpnpro.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lordavex.fast.simplevpnpro.entities.Setting

import kotlinx.coroutines.flow.Flow

@Dao
interface SettingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(setting: Setting): Long

    /**
     * Because key is the primary key, each emitted list holds zero or one setting, and an empty
     * list means the key is not stored.
     */
    @Query("SELECT * FROM Setting WHERE `key` = :key")
    fun loadByKey(key: String): Flow<List<Setting>>

    /**
     * This call is not suspend, so it runs on the caller's thread, and Room rejects main-thread
     * queries by default.
     */
    @Query("SELECT * FROM Setting WHERE `key` = :key")
    fun loadByKeyNow(key: String): Setting?

    @Query("SELECT * FROM Setting")
    suspend fun loadAll(): List<Setting>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(
        settings: List<Setting>,
    ): List<Long>

    @Query("DELETE FROM Setting WHERE `key` = :key")
    suspend fun deleteByKey(key: String)

    @Query("DELETE FROM Setting")
    suspend fun deleteAll()
}
