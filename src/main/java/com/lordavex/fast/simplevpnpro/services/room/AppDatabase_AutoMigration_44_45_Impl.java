/*
 * Adds a disableXrIpCheckSam89 integer column to Config for the step from version 44 to 45, and
 * existing rows take the default value of 1.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_44_45_Impl extends Migration {
  public AppDatabase_AutoMigration_44_45_Impl() {
    super(44, 45);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `disableXrIpCheckSam89` INTEGER NOT NULL DEFAULT 1");
  }
}
