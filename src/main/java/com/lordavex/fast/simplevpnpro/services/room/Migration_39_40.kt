/*
 * Tells auto-migration to drop Config's useHsMonitorIfUseTrMonitor column rather than treat it as
 * renamed.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(columnName = "useHsMonitorIfUseTrMonitor", tableName = "Config")
class Migration_39_40 : AutoMigrationSpec
