/*
 * Declares the Room queries that insert rows, remove every row and observe the whole allowed
 * offers table.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AllowedOffersDao {

    /**
     * REPLACE only applies when an id already exists, and entities from fromAllowedOffer carry id
     * 0, so they get fresh keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(allowedOfferDbEntities: List<AllowedOfferDbEntity>)

    @Query("DELETE FROM ${AllowedOfferDbEntity.TABLE_ALLOWED_OFFERS}")
    fun deleteAll()

    /**
     * Room emits the full table again each time it changes.
     */
    @Query("SELECT * FROM ${AllowedOfferDbEntity.TABLE_ALLOWED_OFFERS}")
    fun loadAll(): Flow<List<AllowedOfferDbEntity>>
}
