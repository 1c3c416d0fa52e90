/*
 * Room DAO for the Offers table, which OffersLocalSource uses to read all rows, insert a list and
 * clear the table.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionOfferDao {

    @Query("SELECT * FROM Offers")
    fun loadAll(): Flow<List<SubscriptionOfferDbEntity>>

    /**
     * REPLACE overwrites rows whose key collides, and the returned list holds the inserted row
     * ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(offers: List<SubscriptionOfferDbEntity>): List<Long>

    @Query("DELETE FROM Offers")
    fun deleteAll()
}
