/*
 * Room access for the time-package table: saveAll upserts by invoiceId, two flows list all rows or
 * only unused-up ones, and deleteByIds removes the given invoices.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageEntity.Companion.VIP_TIME_PACKAGE_TABLE_NAME
import kotlinx.coroutines.flow.Flow

@Dao
interface VipTimePackageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(items: List<VipTimePackageEntity>)

    @Query("SELECT * FROM $VIP_TIME_PACKAGE_TABLE_NAME ORDER BY invoiceId")
    fun fetchAll(): Flow<List<VipTimePackageEntity>>

    /**
     * A package stays listed only while spent time is strictly below duration, e.g. 3600000 of
     * 3600000 ms spent drops it.
     */
    @Query("SELECT * FROM $VIP_TIME_PACKAGE_TABLE_NAME where totalDurationMillis > totalSpentMillis ORDER BY invoiceId")
    fun fetchAllNotExpired(): Flow<List<VipTimePackageEntity>>

    @Query("DELETE FROM $VIP_TIME_PACKAGE_TABLE_NAME where invoiceId IN (:ids)")
    fun deleteByIds(ids: Set<String>)
}
