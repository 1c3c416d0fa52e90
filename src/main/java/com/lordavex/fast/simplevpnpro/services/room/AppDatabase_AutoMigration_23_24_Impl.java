/*
 * Moves the schema from version 23 to 24. It adds six Config columns: five minute-based lifetimes
 * or delays defaulting to 0, and useStatWgConfig defaulting to 1. It then creates the
 * ExtraSourcePath and AdsData tables.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_23_24_Impl extends Migration {
  public AppDatabase_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `gdConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `tgConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `tgExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `gdExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `apiActivationDelayMinutes` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `useStatWgConfig` INTEGER NOT NULL DEFAULT 1");
    // weight is the only key column, so inserting a second row with an existing weight is a key
    // conflict.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ExtraSourcePath` (`weight` INTEGER NOT NULL, `notif_channel_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`weight`))");
    // ord is likewise the only key for AdsData. Both tables store a duration and a timestamp for
    // each row.
    db.execSQL("CREATE TABLE IF NOT EXISTS `AdsData` (`ord` INTEGER NOT NULL, `pl_cert` TEXT NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ord`))");
  }
}
