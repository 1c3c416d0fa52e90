/*
 * Declares Room queries on the LocationConfig table, each keyed by location id and config type
 * ordinal except deleteAll.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LocationConfigDao {

    /**
     * The key is (id, c_type), so a second save for the same pair replaces the first row and its
     * timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: LocationConfigDbEntity): Long

    @Query(
        "SELECT * FROM LocationConfig WHERE id = :locationId AND c_type = :configTypeOrdinal"
    )
    /**
     * The returned flow can yield a list of at most one row, since both key columns are fixed.
     */
    fun load(locationId: Int, configTypeOrdinal: Int): Flow<List<LocationConfigDbEntity>>

    @Query(
        "DELETE FROM LocationConfig WHERE id = :locationId AND c_type = :configTypeOrdinal"
    )
    fun delete(locationId: Int, configTypeOrdinal: Int)
    @Query("""DELETE FROM LocationConfig""")
    fun deleteAll()

}
