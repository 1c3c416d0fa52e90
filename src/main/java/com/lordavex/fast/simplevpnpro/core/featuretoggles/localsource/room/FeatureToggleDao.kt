/*
 * Room access to the feature toggle table: a bulk insert returning the new row ids, a query that
 * re-emits all rows whenever the table changes, and a full delete.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FeatureToggleDao {

	/**
	 * With REPLACE, a row whose id already exists is overwritten instead of failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun saveAll(items: List<FeatureToggleDbEntity>): List<Long>

	@Query("SELECT * FROM ${FeatureToggleDbEntity.TABLE_FEATURE_TOGGLE}")
	fun loadAll(): Flow<List<FeatureToggleDbEntity>>

	@Query("DELETE FROM ${FeatureToggleDbEntity.TABLE_FEATURE_TOGGLE}")
	fun deleteAll()

}
