/*
 * Moves the schema from version 30 to 31 in two phases. First, ALTER TABLE adds tag and the base
 * and discount product and offer id columns to Offers, AllowedOffers and UnlockConfig. Then
 * AllowedOffers and UnlockConfig are each rebuilt through a _new_ copy that leaves out their older
 * id columns. Migration_30_31's onPostMigrate runs at the end.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_30_31_Impl extends Migration {
  private final AutoMigrationSpec callback = new Migration_30_31();

  public AppDatabase_AutoMigration_30_31_Impl() {
    super(30, 31);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Offers` ADD COLUMN `tag` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `AllowedOffers` ADD COLUMN `tag` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `AllowedOffers` ADD COLUMN `base_product_id` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `AllowedOffers` ADD COLUMN `base_offer_id` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `AllowedOffers` ADD COLUMN `discount_product_id` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `AllowedOffers` ADD COLUMN `discount_offer_id` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `UnlockConfig` ADD COLUMN `offer_tag` TEXT NOT NULL DEFAULT ''");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_AllowedOffers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL DEFAULT '', `base_product_id` TEXT NOT NULL DEFAULT '', `base_offer_id` TEXT NOT NULL DEFAULT '', `discount_product_id` TEXT NOT NULL DEFAULT '', `discount_offer_id` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL)");
    // Only id and timestamp are copied. The columns just added restart at their empty-string
    // defaults, and the old product_id and offer_id values are discarded.
    db.execSQL("INSERT INTO `_new_AllowedOffers` (`id`,`timestamp`) SELECT `id`,`timestamp` FROM `AllowedOffers`");
    db.execSQL("DROP TABLE `AllowedOffers`");
    // The old table is dropped first, which frees the AllowedOffers name for the rebuilt table.
    db.execSQL("ALTER TABLE `_new_AllowedOffers` RENAME TO `AllowedOffers`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_UnlockConfig` (`id` INTEGER NOT NULL, `lock_after_launch_threshold` INTEGER NOT NULL DEFAULT 0, `app_unlock_duration_hours` INTEGER NOT NULL DEFAULT 0, `offer_tag` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
    // The threshold and unlock hours carry over, and offer_tag starts as an empty string. The
    // by_subscription product and offer id columns disappear with the old table.
    db.execSQL("INSERT INTO `_new_UnlockConfig` (`id`,`lock_after_launch_threshold`,`app_unlock_duration_hours`) SELECT `id`,`lock_after_launch_threshold`,`app_unlock_duration_hours` FROM `UnlockConfig`");
    db.execSQL("DROP TABLE `UnlockConfig`");
    db.execSQL("ALTER TABLE `_new_UnlockConfig` RENAME TO `UnlockConfig`");
    // Runs after both rebuilds, so the hook sees the final version-31 tables.
    this.callback.onPostMigrate(db);
  }
}
