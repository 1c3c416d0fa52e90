/*
 * Room DAO for time package offers and their grade rows: one query reads offers with grades, and
 * transactional helpers write or clear both tables together.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface TimePackageOfferDao {

    @Transaction
    @Query("SELECT * FROM time_package_offers")
    fun loadAll(): Flow<List<TimePackageOfferWithGrades>>

    /**
     * Offers are inserted before their grades, and all grades are flattened into one batch; inside
     * the transaction a failure rolls back both.
     */
    @Transaction
    suspend fun insertAll(pack: List<TimePackageOfferWithGrades>) {
        insertTimePackageOffers(pack.map {
            it.timePackagePlan
        })
        val grades = mutableListOf<TimeGradeDbEntity>()
        pack.forEach {
            grades.addAll(it.grades)
        }
        insertTimeGrades(grades)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimePackageOffers(timePackageOffers: List<TimePackageOfferDbEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimeGrades(timeGrades: List<TimeGradeDbEntity>)

    /**
     * Both tables are emptied in one transaction, so neither is cleared without the other.
     */
    @Transaction
    suspend fun deleteAll() {
        deleteAllTimePackageOffers()
        deleteAllTimeGrades()
    }

    @Query("DELETE FROM time_package_offers")
    suspend fun deleteAllTimePackageOffers()

    @Query("DELETE FROM ${TimeGradeDbEntity.TABLE_TIME_GRADES}")
    suspend fun deleteAllTimeGrades()
}
