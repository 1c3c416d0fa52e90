/*
 * Room data access for tr_d_rejected_urls: saves entries, observes the whole table as a flow, and
 * deletes by URL.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ThrottlingRejectedUrlsDao {

    /**
     * A conflicting row is overwritten, and the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(item: RejectedUrlEntity): Long

    @Query("SELECT * FROM tr_d_rejected_urls")
    fun loadAll(): Flow<List<RejectedUrlEntity>>

    @Query("DELETE FROM tr_d_rejected_urls WHERE url = :url")
    suspend fun delete(url: String)

    /**
     * Removes only rows that match both a listed URL and the given isOnStart flag, unlike delete,
     * which removes every row for one URL.
     */
    @Query("DELETE FROM tr_d_rejected_urls WHERE url IN (:urls) AND isOnStart = :isOnStart")
    suspend fun deleteByUrls(urls: List<String>, isOnStart: Boolean)

}
