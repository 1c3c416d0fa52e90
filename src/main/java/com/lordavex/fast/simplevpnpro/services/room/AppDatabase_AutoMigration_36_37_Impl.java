/*
 * Adds an ipFirstCheckTimeoutSec integer column to Config for the step from version 36 to 37, and
 * existing rows receive the default of 2.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_36_37_Impl extends Migration {
  public AppDatabase_AutoMigration_36_37_Impl() {
    super(36, 37);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `ipFirstCheckTimeoutSec` INTEGER NOT NULL DEFAULT 2");
  }
}
