/*
 * Room queries over the LogEvents table behind the logger's local store, covering inserts,
 * deletes, counts and streaming reads.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.localsource.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface LogEventDao {

    @Transaction
    @Query("SELECT * FROM LogEvents")
    fun getAllData(): Flow<List<LogEventDbEntity>>

    @Insert
    suspend fun insert(logEventDbEntity: List<LogEventDbEntity>)

    @Query("SELECT COUNT(*) FROM LogEvents")
    suspend fun getCount(): Int

    /**
     * The subquery picks the toDelete rows with the smallest timestamp, so the earliest-stored
     * rows are removed first.
     */
    @Query(
        "DELETE FROM LogEvents " +
                "WHERE id IN " +
                "(SELECT id FROM LogEvents ORDER BY timestamp ASC LIMIT :toDelete)"
    )
    fun deleteOldestMessages(toDelete: Int)

    /**
     * Room emits one matching row, and with no ORDER BY which older row it is stays unfixed.
     */
    @Query("SELECT * FROM LogEvents WHERE timestamp < :timestamp")
    fun getOlderData(timestamp: Long): Flow<LogEventDbEntity?>

    @Delete
    suspend fun delete(logEventDbEntities: List<LogEventDbEntity>)
}
