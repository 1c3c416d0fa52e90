/*
 * Rebuilds Config for version 61 by creating _new_Config with the target columns, copying the rows
 * across, dropping the old table and renaming the new one. The spec's post-migrate hook then runs.
 * blockVpnIfSubscriptionExpired defaults to 1, and the other defaulted columns default to 0.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_60_61_Impl extends Migration {
  private final AutoMigrationSpec callback = new Migration_60_61();

  public AppDatabase_AutoMigration_60_61_Impl() {
    super(60, 61);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Config` (`id` INTEGER NOT NULL, `rate_dialog_counter` INTEGER NOT NULL, `ads_server_unlock_duration_minutes` INTEGER NOT NULL, `gdConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `gdExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `apiActivationDelayMinutes` INTEGER NOT NULL DEFAULT 0, `useLR` INTEGER NOT NULL DEFAULT 0, `blockVpnIfSubscriptionExpired` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
    // Only the columns named here are copied. Any other column of the old Config disappears with
    // the drop below.
    db.execSQL("INSERT INTO `_new_Config` (`id`,`rate_dialog_counter`,`ads_server_unlock_duration_minutes`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useLR`,`blockVpnIfSubscriptionExpired`) SELECT `id`,`rate_dialog_counter`,`ads_server_unlock_duration_minutes`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useLR`,`blockVpnIfSubscriptionExpired` FROM `Config`");
    // The drop must come before the rename, because the name Config stays taken until the old
    // table is gone.
    db.execSQL("DROP TABLE `Config`");
    db.execSQL("ALTER TABLE `_new_Config` RENAME TO `Config`");
    // Runs only once the rename has finished, so the hook sees the rebuilt Config.
    callback.onPostMigrate(db);
  }
}
