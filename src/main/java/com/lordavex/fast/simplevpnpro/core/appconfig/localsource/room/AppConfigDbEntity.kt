/*
 * Defines the Room row that stores AppConfig locally and converts in both directions.
 * fromAppConfig copies every AppConfig field into a row whose id stays at its default of 1, so
 * every save through it targets the same primary key, and toAppConfig turns a loaded row back into
 * the domain object. With the DAO's REPLACE insert, repeated saves overwrite that one row instead
 * of adding more.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig

/**
 * Columns with a defaultValue get that SQL DEFAULT in the Room schema, but the Kotlin constructor
 * still requires every field except id, so those defaults apply only at the database level.
 */
@Entity(tableName = AppConfigDbEntity.TABLE_APP_CONFIG)
data class AppConfigDbEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Int = 1,
    @ColumnInfo(name = "rate_dialog_counter")
    val rateDialogCounter: Int,
    @ColumnInfo(name = "ads_server_unlock_duration_minutes")
    val adsServerUnlockDurationMinutes: Int,
    @ColumnInfo(name = "gdConfigLifetimeTimeInMinutes", defaultValue = "0")
    val gdConfigLifetimeTimeInMinutes: Int,
    @ColumnInfo(name = "tgConfigLifetimeTimeInMinutes", defaultValue = "0")
    val tgConfigLifetimeTimeInMinutes: Int,
    @ColumnInfo(name = "tgExtraPathsLifetimeTimeInMinutes", defaultValue = "0")
    val tgExtraPathsLifetimeTimeInMinutes: Int,
    @ColumnInfo(name = "gdExtraPathsLifetimeTimeInMinutes", defaultValue = "0")
    val gdExtraPathsLifetimeTimeInMinutes: Int,
    @ColumnInfo(name = "apiActivationDelayMinutes", defaultValue = "0")
    val apiActivationDelayMinutes: Int,
    @ColumnInfo(name = "useLR", defaultValue = "0")
    val useLR: Boolean,
    @ColumnInfo(name = "blockVpnIfSubscriptionExpired", defaultValue = "1")
    val blockVpnIfSubscriptionExpired: Boolean,
    @ColumnInfo(name = "tgSubscribeUrl", defaultValue = "")
    val tgSubscribeUrl: String,
    @ColumnInfo(name = "showReconnectButton", defaultValue = "0")
    val showReconnectButton: Boolean,
) {
    companion object {
        /**
         * A compile-time constant, so the DAO's query string can embed it and stay in step with
         * the entity's table name.
         */
        const val TABLE_APP_CONFIG = "Config"

        /**
         * Leaves id unset, so the result always has id 1. For example, saving one config and then
         * a second one produces two rows that both have id 1, and the second replaces the first
         * under REPLACE.
         */
        fun fromAppConfig(appConfig: AppConfig): AppConfigDbEntity {
            return AppConfigDbEntity(
                rateDialogCounter = appConfig.rateDialogCounter,
                adsServerUnlockDurationMinutes = appConfig.adsServerUnlockDurationMinutes,
                gdConfigLifetimeTimeInMinutes = appConfig.gdConfigLifetimeTimeInMinutes,
                tgConfigLifetimeTimeInMinutes = appConfig.tgConfigLifetimeTimeInMinutes,
                tgExtraPathsLifetimeTimeInMinutes = appConfig.tgExtraPathsLifetimeTimeInMinutes,
                gdExtraPathsLifetimeTimeInMinutes = appConfig.gdExtraPathsLifetimeTimeInMinutes,
                apiActivationDelayMinutes = appConfig.apiActivationDelayMinutes,
                useLR = appConfig.useLR,
                blockVpnIfSubscriptionExpired = appConfig.blockVpnIfSubscriptionExpired,
                tgSubscribeUrl = appConfig.tgSubscribeUrl,
                showReconnectButton = appConfig.showReconnectButton,
            )
        }
    }

    /**
     * Copies each field back one to one, and id is not carried over. A new column must be added
     * here and in fromAppConfig, or its value is lost in one direction.
     */
    fun toAppConfig(): AppConfig {
        return AppConfig(
            rateDialogCounter = rateDialogCounter,
            adsServerUnlockDurationMinutes = adsServerUnlockDurationMinutes,
            gdConfigLifetimeTimeInMinutes = gdConfigLifetimeTimeInMinutes,
            tgConfigLifetimeTimeInMinutes = tgConfigLifetimeTimeInMinutes,
            gdExtraPathsLifetimeTimeInMinutes = gdExtraPathsLifetimeTimeInMinutes,
            tgExtraPathsLifetimeTimeInMinutes = tgExtraPathsLifetimeTimeInMinutes,
            apiActivationDelayMinutes = apiActivationDelayMinutes,
            useLR = useLR,
            blockVpnIfSubscriptionExpired = blockVpnIfSubscriptionExpired,
            showReconnectButton = showReconnectButton,
            tgSubscribeUrl = tgSubscribeUrl,
        )
    }
}
