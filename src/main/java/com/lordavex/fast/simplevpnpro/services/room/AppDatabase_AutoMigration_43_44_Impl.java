/*
 * Adds a nullable onboardingFlow text column to Config for the step from version 43 to 44, so
 * every existing row reads NULL there.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_43_44_Impl extends Migration {
  public AppDatabase_AutoMigration_43_44_Impl() {
    super(43, 44);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `onboardingFlow` TEXT DEFAULT NULL");
  }
}
