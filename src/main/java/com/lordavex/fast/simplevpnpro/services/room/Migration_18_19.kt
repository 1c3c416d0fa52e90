/*
 * Tells Room's auto-migration that the Subscription table is deleted on purpose.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

@DeleteTable(tableName = "Subscription")
class Migration_18_19 : AutoMigrationSpec
