/*
 * Maps the unlock config to and from a Room table row, with one conversion method for each
 * direction.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfig

@Entity(tableName = UnlockConfigDbEntity.TABLE_UNLOCK_CONFIG)
data class UnlockConfigDbEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int = 1,
    @ColumnInfo(name = "lock_after_launch_threshold", defaultValue = "0")
    val lockAfterLaunchThreshold: Int,
    @ColumnInfo(name = "app_unlock_duration_hours", defaultValue = "0")
    val appUnlockDurationHours: Int,
    @ColumnInfo(name = "offer_tag", defaultValue = "")
    val offerTag: String
) {
    fun toUnlockConfig() = UnlockConfig(
        lockAfterLaunchThreshold = lockAfterLaunchThreshold,
        appUnlockDurationHours = appUnlockDurationHours,
        offerTag = offerTag
    )

    companion object {
        const val TABLE_UNLOCK_CONFIG = "UnlockConfig"

        // No id is passed here, so the result always takes the default id 1.
        fun fromUnlockConfig(unlockConfig: UnlockConfig) = UnlockConfigDbEntity(
            lockAfterLaunchThreshold = unlockConfig.lockAfterLaunchThreshold,
            appUnlockDurationHours = unlockConfig.appUnlockDurationHours,
            offerTag = unlockConfig.offerTag
        )
    }
}
