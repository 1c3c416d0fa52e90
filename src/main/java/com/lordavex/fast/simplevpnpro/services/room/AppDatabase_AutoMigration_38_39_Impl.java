/*
 * Adds four integer columns to Config for the step from version 38 to 39, one statement per
 * column.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_38_39_Impl extends Migration {
  public AppDatabase_AutoMigration_38_39_Impl() {
    super(38, 39);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Each NOT NULL column needs its default, so existing rows get hsTimeoutSec 8 and 1 in the
    // other three columns.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `hsTimeoutSec` INTEGER NOT NULL DEFAULT 8");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `useIpCheckBefore` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `useIpCheckAfter` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `useHsMonitorIfUseTrMonitor` INTEGER NOT NULL DEFAULT 1");
  }
}
