/*
 * Moves the schema from version 21 to 22 by adding two premium enforcement delay columns to Config
 * and a discount price column to Offers.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_21_22_Impl extends Migration {
  public AppDatabase_AutoMigration_21_22_Impl() {
    super(21, 22);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `premium_enforcement_delay_minutes` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `premium_enforcement_push_delay_minutes` INTEGER NOT NULL DEFAULT 0");
    // DEFAULT NULL means existing offers have no discounted price, rather than a price of 0.
    db.execSQL("ALTER TABLE `Offers` ADD COLUMN `price_with_discount_micros` INTEGER DEFAULT NULL");
  }
}
