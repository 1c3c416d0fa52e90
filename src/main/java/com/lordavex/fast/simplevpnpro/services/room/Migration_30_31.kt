/*
 * Declares four columns deliberately removed during auto-migration, two from AllowedOffers and two
 * from UnlockConfig; Room rebuilds each table keeping only the remaining columns.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn.Entries(
    DeleteColumn(columnName = "product_id", tableName = "AllowedOffers"),
    DeleteColumn(columnName = "offer_id", tableName = "AllowedOffers"),
    DeleteColumn(columnName = "by_subscription_product_id", tableName = "UnlockConfig"),
    DeleteColumn(columnName = "by_subscription_offer_id", tableName = "UnlockConfig"),
)
class Migration_30_31 : AutoMigrationSpec
