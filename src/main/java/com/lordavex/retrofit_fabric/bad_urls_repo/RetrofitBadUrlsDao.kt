/*
 * Room access to the rejected-URL table, whose rows are keyed by URL hash: rows are upserted,
 * watched as a live list, and deleted singly or in batches.
 */
package com.lordavex.retrofit_fabric.bad_urls_repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RetrofitBadUrlsDao {

    /**
     * REPLACE overwrites an existing row with the same hash instead of failing on the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(item: BadRetrofitUrl): Long

    @Query("SELECT * FROM ad_randomizer")
    fun loadAll(): Flow<List<BadRetrofitUrl>>

    @Query("DELETE FROM ad_randomizer WHERE code = :code")
    suspend fun delete(code: Int)

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM ad_randomizer WHERE code IN (:codes)")
    suspend fun deleteByHashes(codes: List<Int>)

}
