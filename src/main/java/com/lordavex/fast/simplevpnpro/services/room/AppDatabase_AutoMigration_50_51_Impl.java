/*
 * Adds an isRead integer column to the Message table for the step from version 50 to 51, so every
 * existing message row gets 1.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_50_51_Impl extends Migration {
  public AppDatabase_AutoMigration_50_51_Impl() {
    super(50, 51);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Message` ADD COLUMN `isRead` INTEGER NOT NULL DEFAULT 1");
  }
}
