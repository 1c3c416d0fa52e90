/*
 * Moves the database schema from version 16 to 17 by creating the LogEvents table.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_16_17_Impl extends Migration {
  public AppDatabase_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The id column auto-increments and additional_data is the only nullable column. IF NOT EXISTS
    // keeps this from failing when the table is already present.
    db.execSQL("CREATE TABLE IF NOT EXISTS `LogEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `application_id` TEXT NOT NULL, `description` TEXT NOT NULL, `time` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `app_version` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `additional_data` BLOB, `timestamp` INTEGER NOT NULL)");
  }
}
