/*
 * Adds a showSpecialOfferBanner integer column to Config for the step from version 55 to 56, and
 * each existing row takes the default of 1.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_55_56_Impl extends Migration {
  public AppDatabase_AutoMigration_55_56_Impl() {
    super(55, 56);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `showSpecialOfferBanner` INTEGER NOT NULL DEFAULT 1");
  }
}
