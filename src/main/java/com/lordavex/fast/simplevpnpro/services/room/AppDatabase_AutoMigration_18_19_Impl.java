/*
 * Moves the schema from version 18 to 19. It drops the Subscription table, adds a connect-duration
 * column to Config, and creates the Offers and AllowedOffers tables. After those statements,
 * Migration_18_19's onPostMigrate hook runs on the migrated database.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_18_19_Impl extends Migration {
  /**
   * Spec whose onPostMigrate runs once the schema statements below have all succeeded.
   */
  private final AutoMigrationSpec callback = new Migration_18_19();

  public AppDatabase_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // There is no IF EXISTS, so this fails unless Subscription exists. Its rows are discarded, not
    // copied into Offers.
    db.execSQL("DROP TABLE `Subscription`");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `default_server_connect_duration_hours` INTEGER NOT NULL DEFAULT 6");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Offers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price_micros` INTEGER NOT NULL, `currency_code` TEXT NOT NULL DEFAULT '', `duration_in_iso_8601` TEXT NOT NULL, `trial_duration_in_iso_8601` TEXT NOT NULL DEFAULT '', `offer_id` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `AllowedOffers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `offer_id` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL)");
    // Runs last, so the hook sees the finished version-19 tables.
    this.callback.onPostMigrate(db);
  }
}
