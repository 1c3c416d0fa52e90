/*
 * Adds two integer columns to Config for the step from version 45 to 46, using two statements
 * because each ALTER TABLE adds a single column.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_45_46_Impl extends Migration {
  public AppDatabase_AutoMigration_45_46_Impl() {
    super(45, 46);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing rows get 5 in both new columns.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `xrIpCheckTimeoutSec` INTEGER NOT NULL DEFAULT 5");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `xrIpAtt` INTEGER NOT NULL DEFAULT 5");
  }
}
