/*
 * Moves the Config table from schema version 35 to 36 by adding an ipCheckTimeoutSec column and
 * then rebuilding the table under a full column list. The rebuild creates a temporary copy, moves
 * the rows across, drops the old table and renames the copy, so each step depends on the one
 * before it. Once the table is in place, the spec held in callback gets its post-migration hook
 * with the same database.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_35_36_Impl extends Migration {
  /**
   * Spec instance whose onPostMigrate is called only at the end of migrate, after Config has its
   * final shape.
   */
  private final AutoMigrationSpec callback = new Migration_35_36();

  public AppDatabase_AutoMigration_35_36_Impl() {
    // Start version 35 and end version 36 name the single upgrade step this object handles.
    super(35, 36);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite accepts a NOT NULL column on a table that already has rows only when it has a
    // non-null default, so every current row gets 15 here.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `ipCheckTimeoutSec` INTEGER NOT NULL DEFAULT 15");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Config` (`id` INTEGER NOT NULL, `rate_dialog_counter` INTEGER NOT NULL, `vpn_certificate` TEXT NOT NULL, `ss_vpn_certificate` TEXT NOT NULL DEFAULT '', `onboarding_type` INTEGER NOT NULL, `ads_server_unlock_duration_minutes` INTEGER NOT NULL, `default_connection_duration_hours` INTEGER NOT NULL, `premium_enforcement_delay_minutes` INTEGER NOT NULL DEFAULT 0, `premium_enforcement_push_delay_minutes` INTEGER NOT NULL DEFAULT 0, `configTextTimeoutInMinutes` INTEGER NOT NULL DEFAULT 60, `maxRetryCountForCashedConf` INTEGER NOT NULL DEFAULT 0, `gdConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `gdExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `apiActivationDelayMinutes` INTEGER NOT NULL DEFAULT 0, `useStatWgConfig` INTEGER NOT NULL DEFAULT 1, `useLR` INTEGER NOT NULL DEFAULT 0, `excludeByCPU` INTEGER NOT NULL DEFAULT 0, `excludeByBuildProps` INTEGER NOT NULL DEFAULT 0, `ipCheckTimeoutSec` INTEGER NOT NULL DEFAULT 15, `show_paywall_on_connect` INTEGER NOT NULL DEFAULT 0, `xrFirstTrafficTimeoutSec` INTEGER NOT NULL DEFAULT 0, `useOldWgService` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
    // The column list leaves out ipCheckTimeoutSec, so each copied row takes the new table's
    // default; a row with id 1 ends up with ipCheckTimeoutSec 15. Any old column not named here
    // does not survive the rebuild.
    db.execSQL("INSERT INTO `_new_Config` (`id`,`rate_dialog_counter`,`vpn_certificate`,`ss_vpn_certificate`,`onboarding_type`,`ads_server_unlock_duration_minutes`,`default_connection_duration_hours`,`premium_enforcement_delay_minutes`,`premium_enforcement_push_delay_minutes`,`configTextTimeoutInMinutes`,`maxRetryCountForCashedConf`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useStatWgConfig`,`useLR`,`excludeByCPU`,`excludeByBuildProps`,`show_paywall_on_connect`,`xrFirstTrafficTimeoutSec`,`useOldWgService`) SELECT `id`,`rate_dialog_counter`,`vpn_certificate`,`ss_vpn_certificate`,`onboarding_type`,`ads_server_unlock_duration_minutes`,`default_connection_duration_hours`,`premium_enforcement_delay_minutes`,`premium_enforcement_push_delay_minutes`,`configTextTimeoutInMinutes`,`maxRetryCountForCashedConf`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useStatWgConfig`,`useLR`,`excludeByCPU`,`excludeByBuildProps`,`show_paywall_on_connect`,`xrFirstTrafficTimeoutSec`,`useOldWgService` FROM `Config`");
    // The old table has to be dropped before the rename, because the name Config is taken until
    // then.
    db.execSQL("DROP TABLE `Config`");
    db.execSQL("ALTER TABLE `_new_Config` RENAME TO `Config`");
    callback.onPostMigrate(db);
  }
}
