/*
 * Tracks support push ids in SupportNotification: inserting an existing id replaces that row, so
 * getCount counts each id once and emits again whenever the table changes.
 */
package com.lordavex.fast.simplevpnpro.services.support.push

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SupportNotificationDao {

    @Query("INSERT OR REPLACE INTO SupportNotification(id) VALUES(:messageId)")
    suspend fun insertById(messageId: String)

    @Query("DELETE FROM SupportNotification")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM SupportNotification")
    fun getCount(): Flow<Long>
}
