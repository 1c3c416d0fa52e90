/*
 * Room DAO over the ExternalLocationConfig table, offering a live load, a keyed delete, a full
 * clear and an overwriting insert.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.external

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ExternalLocationConfigDao {

    @Query("SELECT * FROM ExternalLocationConfig WHERE id = :locationId AND c_type = :configTypeOrdinal")
    fun load(locationId: Int, configTypeOrdinal: Int): Flow<List<ExternalLocationConfigDbEntity>>

    @Query("DELETE FROM ExternalLocationConfig")
    fun deleteAll()

    @Query("DELETE FROM ExternalLocationConfig WHERE id = :locationId AND c_type = :configTypeOrdinal")
    fun delete(locationId: Int, configTypeOrdinal: Int)

    /**
     * REPLACE overwrites any row with the same id and type, so saving again refreshes its stored
     * timestamp; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: ExternalLocationConfigDbEntity): Long
}
