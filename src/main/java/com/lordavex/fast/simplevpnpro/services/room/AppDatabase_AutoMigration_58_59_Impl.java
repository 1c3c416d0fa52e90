/*
 * Moves the Room schema from version 58 to 59 by adding a user_flow text column to both Offers and
 * AllowedOffers.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_58_59_Impl extends Migration {
  public AppDatabase_AutoMigration_58_59_Impl() {
    super(58, 59);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Rows already stored get '[]', because a NOT NULL column added by ALTER TABLE needs a
    // default.
    db.execSQL("ALTER TABLE `Offers` ADD COLUMN `user_flow` TEXT NOT NULL DEFAULT '[]'");
    db.execSQL("ALTER TABLE `AllowedOffers` ADD COLUMN `user_flow` TEXT NOT NULL DEFAULT '[]'");
  }
}
