/*
 * Moves the schema from version 29 to 30 by adding hsTimeoutSec to Config, with existing rows set
 * to 10.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_29_30_Impl extends Migration {
  public AppDatabase_AutoMigration_29_30_Impl() {
    super(29, 30);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `hsTimeoutSec` INTEGER NOT NULL DEFAULT 10");
  }
}
