/*
 * Moves the schema from version 28 to 29 by creating ExternalLocationConfig. It has the same
 * columns and (id, c_type) key as LocationConfig had when created in the 22-to-23 step, plus a NOT
 * NULL column s that defaults to 1.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_28_29_Impl extends Migration {
  public AppDatabase_AutoMigration_28_29_Impl() {
    super(28, 29);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `ExternalLocationConfig` (`id` INTEGER NOT NULL, `c_type` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instance_ids` TEXT, `image_url` TEXT, `alt_tun` TEXT, `protocol` TEXT, `s` INTEGER NOT NULL DEFAULT 1, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `c_type`))");
  }
}
