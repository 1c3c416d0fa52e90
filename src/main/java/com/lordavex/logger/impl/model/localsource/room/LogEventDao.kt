/*
 * Room DAO for the LogEvents table: it inserts lists, counts rows, deletes rows by id or trims the
 * oldest ones, and runs raw queries that return a Cursor.
 */
package com.lordavex.logger.impl.model.localsource.room

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface LogEventDao {

    @Insert
    suspend fun insert(logEventDbEntity: List<LogEventDbEntity>)

    @Query("SELECT COUNT(*) FROM ${LogEventDbEntity.TABLE_LOG_REPORTS}")
    suspend fun getCount(): Int

    @Query("DELETE FROM ${LogEventDbEntity.TABLE_LOG_REPORTS} WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    /**
     * Oldest means the smallest save timestamp, not event time: with toDelete 3, the subquery
     * picks the three earliest-saved ids. This method does not suspend, so it blocks the thread
     * that calls it.
     */
    @Query(
        """
        DELETE FROM ${LogEventDbEntity.TABLE_LOG_REPORTS} WHERE id IN (
            SELECT id FROM ${LogEventDbEntity.TABLE_LOG_REPORTS} ORDER BY timestamp ASC LIMIT :toDelete
        )
        """
    )
    fun deleteOldestMessages(toDelete: Int)

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Cursor
}
