/*
 * Marks Config's enableLogInRelease column as deliberately removed, so auto-migration drops it.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(columnName = "enableLogInRelease", tableName = "Config")
class Migration_27_28 : AutoMigrationSpec
