/*
 * Moves the schema from 62 to 63 by adding showReconnectButton to Config as an integer column.
 * Existing rows get 0.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_62_63_Impl extends Migration {
  public AppDatabase_AutoMigration_62_63_Impl() {
    super(62, 63);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `showReconnectButton` INTEGER NOT NULL DEFAULT 0");
  }
}
