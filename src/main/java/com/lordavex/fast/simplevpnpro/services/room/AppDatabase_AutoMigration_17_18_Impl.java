/*
 * Moves the schema from version 17 to 18 by adding two unlock-related columns to Config.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_17_18_Impl extends Migration {
  public AppDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite needs a default when it adds a NOT NULL column. Existing rows get 1 here and 60
    // minutes in the next statement.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `use_server_unlock_by_ads` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `ads_server_unlock_duration_minutes` INTEGER NOT NULL DEFAULT 60");
  }
}
