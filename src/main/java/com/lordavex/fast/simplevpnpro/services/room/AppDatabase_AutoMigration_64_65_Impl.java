/*
 * Moves the schema from 64 to 65 by adding a pricing_phases text column to Offers. Rows present
 * before the upgrade get an empty string.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_64_65_Impl extends Migration {
  public AppDatabase_AutoMigration_64_65_Impl() {
    super(64, 65);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Offers` ADD COLUMN `pricing_phases` TEXT NOT NULL DEFAULT ''");
  }
}
