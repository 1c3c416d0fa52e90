/*
 * Room access to the offers table: read every row, insert a batch that replaces rows whose primary
 * key conflicts, and delete all rows.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfferDao {

    @Query("SELECT * FROM ${OfferDbEntity.TABLE_OFFERS}")
    fun loadAll(): List<OfferDbEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(offers: List<OfferDbEntity>): List<Long>

    @Query("DELETE FROM ${OfferDbEntity.TABLE_OFFERS}")
    fun deleteAll()
}
