/*
 * Moves the schema from version 27 to 28 by adding useLR to Config and then rebuilding Config with
 * a new column layout. The rebuild creates _new_Config, copies the rows, drops the old table and
 * renames the copy, because ALTER TABLE cannot make such layout changes. Migration_27_28's
 * onPostMigrate runs last.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_27_28_Impl extends Migration {
  private final AutoMigrationSpec callback = new Migration_27_28();

  public AppDatabase_AutoMigration_27_28_Impl() {
    super(27, 28);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // useLR is added to the old table but left out of the copy below. Every copied row therefore
    // takes the new table's default of 0 for useLR.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `useLR` INTEGER NOT NULL DEFAULT 0");
    // Any old Config column not named here is lost when the old table is dropped. excludeByCPU and
    // excludeByBuildProps are read from the old Config by the SELECT, so they must already exist
    // there or the copy fails.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Config` (`id` INTEGER NOT NULL, `rate_dialog_counter` INTEGER NOT NULL, `vpn_certificate` TEXT NOT NULL, `ss_vpn_certificate` TEXT NOT NULL DEFAULT '', `onboarding_type` INTEGER NOT NULL, `ads_server_unlock_duration_minutes` INTEGER NOT NULL, `default_connection_duration_hours` INTEGER NOT NULL, `premium_enforcement_delay_minutes` INTEGER NOT NULL DEFAULT 0, `premium_enforcement_push_delay_minutes` INTEGER NOT NULL DEFAULT 0, `configTextTimeoutInMinutes` INTEGER NOT NULL DEFAULT 60, `maxRetryCountForCashedConf` INTEGER NOT NULL DEFAULT 0, `gdConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `gdExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `apiActivationDelayMinutes` INTEGER NOT NULL DEFAULT 0, `useStatWgConfig` INTEGER NOT NULL DEFAULT 1, `useLR` INTEGER NOT NULL DEFAULT 0, `excludeByCPU` INTEGER NOT NULL DEFAULT 0, `excludeByBuildProps` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
    // Copies each row column by column. id is the primary key in both tables, so the ids carry
    // over unchanged.
    db.execSQL("INSERT INTO `_new_Config` (`id`,`rate_dialog_counter`,`vpn_certificate`,`ss_vpn_certificate`,`onboarding_type`,`ads_server_unlock_duration_minutes`,`default_connection_duration_hours`,`premium_enforcement_delay_minutes`,`premium_enforcement_push_delay_minutes`,`configTextTimeoutInMinutes`,`maxRetryCountForCashedConf`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useStatWgConfig`,`excludeByCPU`,`excludeByBuildProps`) SELECT `id`,`rate_dialog_counter`,`vpn_certificate`,`ss_vpn_certificate`,`onboarding_type`,`ads_server_unlock_duration_minutes`,`default_connection_duration_hours`,`premium_enforcement_delay_minutes`,`premium_enforcement_push_delay_minutes`,`configTextTimeoutInMinutes`,`maxRetryCountForCashedConf`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useStatWgConfig`,`excludeByCPU`,`excludeByBuildProps` FROM `Config`");
    // The drop must come after the copy, or the rows are lost. The rename then gives the rebuilt
    // table the Config name.
    db.execSQL("DROP TABLE `Config`");
    db.execSQL("ALTER TABLE `_new_Config` RENAME TO `Config`");
    // The hook runs only after the rename, so it sees the final Config table.
    this.callback.onPostMigrate(db);
  }
}
