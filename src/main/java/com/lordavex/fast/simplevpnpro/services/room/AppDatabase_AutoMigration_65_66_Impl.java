/*
 * Moves the schema from 65 to 66 by adding user_has_ever_subscribed to Offers as an integer
 * column. Rows already stored get 0.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_65_66_Impl extends Migration {
  public AppDatabase_AutoMigration_65_66_Impl() {
    super(65, 66);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Offers` ADD COLUMN `user_has_ever_subscribed` INTEGER NOT NULL DEFAULT 0");
  }
}
