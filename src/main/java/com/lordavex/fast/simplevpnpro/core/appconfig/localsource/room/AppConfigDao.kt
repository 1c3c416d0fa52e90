/*
 * Room reads and writes for the config table.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AppConfigDao {
    /**
     * Emits null while no row has that id, and Room emits again whenever the table changes.
     */
    @Query("SELECT * FROM ${AppConfigDbEntity.TABLE_APP_CONFIG} WHERE id = :configId")
    fun getAppConfig(configId: Int): Flow<AppConfigDbEntity?>

    /**
     * REPLACE removes any row with the same id before inserting; the returned Long is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppConfig(config: AppConfigDbEntity): Long
}
