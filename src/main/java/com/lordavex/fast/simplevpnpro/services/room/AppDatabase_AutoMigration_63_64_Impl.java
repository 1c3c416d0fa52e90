/*
 * Moves the schema from 63 to 64 by dropping four tables, LogEvents, ExtraSourcePath, AdsData and
 * ad_randomizer, together with their data. It then runs the spec's post-migrate hook.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_63_64_Impl extends Migration {
  private final AutoMigrationSpec callback = new Migration_63_64();

  public AppDatabase_AutoMigration_63_64_Impl() {
    super(63, 64);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE `LogEvents`");
    db.execSQL("DROP TABLE `ExtraSourcePath`");
    db.execSQL("DROP TABLE `AdsData`");
    db.execSQL("DROP TABLE `ad_randomizer`");
    // Called after all four drops.
    callback.onPostMigrate(db);
  }
}
