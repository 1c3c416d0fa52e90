/*
 * Adds a wgMonitorTrafficTimeoutSec integer column to Config for the step from version 41 to 42,
 * and each existing row gets the default of 30.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_41_42_Impl extends Migration {
  public AppDatabase_AutoMigration_41_42_Impl() {
    super(41, 42);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `wgMonitorTrafficTimeoutSec` INTEGER NOT NULL DEFAULT 30");
  }
}
