/*
 * Declares eight Config columns deliberately removed during auto-migration; their stored values
 * are not copied into the rebuilt table.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

/**
 * Names mix snake_case and camelCase because each is given exactly as the column is named in the
 * old schema.
 */
@DeleteColumn.Entries(
    DeleteColumn(columnName = "premium_enforcement_delay_minutes", tableName = "Config"),
    DeleteColumn(columnName = "show_paywall_on_connect", tableName = "Config"),
    DeleteColumn(columnName = "showPaywallOnLoadingScreen", tableName = "Config"),
    DeleteColumn(columnName = "onboardingFlow", tableName = "Config"),
    DeleteColumn(columnName = "hideOnboardingPaywallCloseButton", tableName = "Config"),
    DeleteColumn(columnName = "specialOfferDurationHours", tableName = "Config"),
    DeleteColumn(columnName = "specialOfferDurationStartTime", tableName = "Config"),
    DeleteColumn(columnName = "showSpecialOfferBanner", tableName = "Config"),
)
class Migration_60_61 : AutoMigrationSpec
