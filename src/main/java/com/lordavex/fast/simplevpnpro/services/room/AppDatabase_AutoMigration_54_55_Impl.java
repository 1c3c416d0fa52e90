/*
 * Adds two integer columns to Config for the step from version 54 to 55.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_54_55_Impl extends Migration {
  public AppDatabase_AutoMigration_54_55_Impl() {
    super(54, 55);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing rows get specialOfferDurationHours 10 and specialOfferDurationStartTime 0, because
    // NOT NULL columns added to a populated table need a default.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `specialOfferDurationHours` INTEGER NOT NULL DEFAULT 10");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `specialOfferDurationStartTime` INTEGER NOT NULL DEFAULT 0");
  }
}
