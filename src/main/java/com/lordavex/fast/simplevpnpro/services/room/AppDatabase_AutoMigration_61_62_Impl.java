/*
 * Moves the schema from 61 to 62 by adding a tgSubscribeUrl text column to Config. Existing rows
 * get an empty string.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_61_62_Impl extends Migration {
  public AppDatabase_AutoMigration_61_62_Impl() {
    super(61, 62);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `tgSubscribeUrl` TEXT NOT NULL DEFAULT ''");
  }
}
