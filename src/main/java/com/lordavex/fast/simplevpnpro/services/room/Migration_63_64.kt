/*
 * Declares four tables deleted at once, including LogEvents, which the 37-to-38 migration in
 * RoomMigrations recreates.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

@DeleteTable.Entries(
    DeleteTable(tableName = "LogEvents"),
    DeleteTable(tableName = "ExtraSourcePath"),
    DeleteTable(tableName = "AdsData"),
    DeleteTable(tableName = "ad_randomizer"),
)
class Migration_63_64 : AutoMigrationSpec
