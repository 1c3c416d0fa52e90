/*
 * Creates the tr_d_rejected_urls table for the step from version 53 to 54, keyed by url so it
 * holds at most one row per url, with timestamp, reason and isOnStart integers.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_53_54_Impl extends Migration {
  public AppDatabase_AutoMigration_53_54_Impl() {
    super(53, 54);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `tr_d_rejected_urls` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `reason` INTEGER NOT NULL, `isOnStart` INTEGER NOT NULL, PRIMARY KEY(`url`))");
  }
}
