/*
 * Moves the schema from version 59 to 60. It drops AllowedOffers and creates the
 * vip_time_packages, time_package_offers and time_grades tables, then runs the spec's post-migrate
 * hook on the same database.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_59_60_Impl extends Migration {
  /**
   * The spec's onPostMigrate is called only after every statement below has run, so it sees the
   * new tables.
   */
  private final AutoMigrationSpec callback = new Migration_59_60();

  public AppDatabase_AutoMigration_59_60_Impl() {
    super(59, 60);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // No rows are copied out first, so any data in AllowedOffers is lost here.
    db.execSQL("DROP TABLE `AllowedOffers`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `vip_time_packages` (`invoiceId` TEXT NOT NULL, `productId` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `totalDurationMillis` INTEGER NOT NULL, `totalSpentMillis` INTEGER NOT NULL, PRIMARY KEY(`invoiceId`))");
    // The key is product_id and tag together, so one product may appear once per tag.
    db.execSQL("CREATE TABLE IF NOT EXISTS `time_package_offers` (`tag` TEXT NOT NULL, `product_id` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `base_zero_price` REAL NOT NULL, `is_fixed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `tag`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `time_grades` (`time_package_plan_product_id` TEXT NOT NULL, `from_duration_millis` INTEGER NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`time_package_plan_product_id`, `from_duration_millis`))");
    callback.onPostMigrate(db);
  }
}
