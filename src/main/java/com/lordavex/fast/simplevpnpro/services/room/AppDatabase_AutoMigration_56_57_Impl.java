/*
 * Creates the ad_randomizer table for the step from version 56 to 57, with an integer code as the
 * primary key, so each code has at most one row with its timestamp.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_56_57_Impl extends Migration {
  public AppDatabase_AutoMigration_56_57_Impl() {
    super(56, 57);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `ad_randomizer` (`code` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`code`))");
  }
}
