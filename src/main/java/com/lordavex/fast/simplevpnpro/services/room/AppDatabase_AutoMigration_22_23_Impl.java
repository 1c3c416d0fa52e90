/*
 * Moves the schema from version 22 to 23 by adding two Config columns and creating the
 * LocationConfig table.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_22_23_Impl extends Migration {
  public AppDatabase_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing Config rows get a 60-minute text timeout and a retry count of 0.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `configTextTimeoutInMinutes` INTEGER NOT NULL DEFAULT 60");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `maxRetryCountForCashedConf` INTEGER NOT NULL DEFAULT 0");
    // The key is the pair (id, c_type), so one id can appear once for each c_type value. Every
    // descriptive column allows NULL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `LocationConfig` (`id` INTEGER NOT NULL, `c_type` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instance_ids` TEXT, `image_url` TEXT, `alt_tun` TEXT, `protocol` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `c_type`))");
  }
}
