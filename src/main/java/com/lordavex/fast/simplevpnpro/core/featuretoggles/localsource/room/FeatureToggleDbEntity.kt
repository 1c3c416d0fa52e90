/*
 * Maps feature toggles to and from rows of the FeatureToggle table, keyed by id and with a
 * nullable value column.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureToggle

@Entity(tableName = FeatureToggleDbEntity.TABLE_FEATURE_TOGGLE)
data class FeatureToggleDbEntity(
	@PrimaryKey
	@ColumnInfo(name = "id")
	val id: Long,
	@ColumnInfo(name = "name")
	val name: String,
	@ColumnInfo(name = "enabled")
	val enabled: Boolean,
	@ColumnInfo(name = "value")
	val value: String?
) {

	/**
	 * Arguments are positional, so they must follow FeatureToggle's parameter order.
	 */
	fun toFeatureToggle(): FeatureToggle = FeatureToggle(id, name, enabled, value)

	companion object {
		// The DAO queries use this constant, so renaming it keeps their SQL in step.
		const val TABLE_FEATURE_TOGGLE = "FeatureToggle"

		fun fromFeatureToggle(featureToggle: FeatureToggle) = FeatureToggleDbEntity(
			id = featureToggle.id,
			name = featureToggle.name,
			enabled = featureToggle.enabled,
			value = featureToggle.value
		)
	}
}
