/*
 * Room DAO for the unlock-config table: a replacing insert for writes and an observable lookup by
 * id for reads.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UnlockConfigDao {

    /**
     * REPLACE overwrites any row with the same id, so saving again updates the single config row
     * instead of failing on the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUnlockConfig(
        config: UnlockConfigDbEntity
    ): Long

    /**
     * Emits null while no row with that id exists.
     */
    @Query("SELECT * FROM UnlockConfig WHERE id = :configId")
    fun getUnlockConfig(
        configId: Int
    ): Flow<UnlockConfigDbEntity?>
}
