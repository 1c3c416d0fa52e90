/*
 * Auto-migration spec that deletes the hsTimeoutSec column from the Config table.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(columnName = "hsTimeoutSec", tableName = "Config")
class Migration_35_36 : AutoMigrationSpec
