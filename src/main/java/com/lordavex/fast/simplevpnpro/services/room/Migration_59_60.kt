/*
 * Declares the AllowedOffers table deliberately deleted, discarding all its rows.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

@DeleteTable(tableName = "AllowedOffers")
class Migration_59_60 : AutoMigrationSpec
