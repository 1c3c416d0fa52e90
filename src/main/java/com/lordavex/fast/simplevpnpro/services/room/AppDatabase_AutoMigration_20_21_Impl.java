/*
 * Moves the schema from version 20 to 21 by creating UnlockConfig. Its id is set explicitly rather
 * than auto-incremented. The threshold and unlock hours default to 0, and the product and offer
 * ids default to an empty string.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_20_21_Impl extends Migration {
  public AppDatabase_AutoMigration_20_21_Impl() {
    super(20, 21);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `UnlockConfig` (`id` INTEGER NOT NULL, `lock_after_launch_threshold` INTEGER NOT NULL DEFAULT 0, `app_unlock_duration_hours` INTEGER NOT NULL DEFAULT 0, `by_subscription_product_id` TEXT NOT NULL DEFAULT '', `by_subscription_offer_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
  }
}
