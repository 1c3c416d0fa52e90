/*
 * Creates the SupportNotification table, which holds only a text id primary key, for the step from
 * version 52 to 53. IF NOT EXISTS leaves an existing table untouched.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_52_53_Impl extends Migration {
  public AppDatabase_AutoMigration_52_53_Impl() {
    super(52, 53);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `SupportNotification` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
  }
}
