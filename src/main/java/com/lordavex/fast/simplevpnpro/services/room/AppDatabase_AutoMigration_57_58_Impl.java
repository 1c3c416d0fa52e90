/*
 * Adds a nullable trialDurationInMillis integer column to the Offers table for the step from
 * version 57 to 58, leaving existing rows at NULL.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_57_58_Impl extends Migration {
  public AppDatabase_AutoMigration_57_58_Impl() {
    super(57, 58);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Offers` ADD COLUMN `trialDurationInMillis` INTEGER DEFAULT NULL");
  }
}
