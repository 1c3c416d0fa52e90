/*
 * Moves Config from version 39 to 40 by adding xrMonitorTrafficTimeoutSec and then rebuilding the
 * table from a fixed column list. The rebuild creates _new_Config, copies the listed columns,
 * drops Config and renames the copy into its place, in that order. Once the rebuilt table exists,
 * the spec held in callback runs its post-migration hook on the same database.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_39_40_Impl extends Migration {
  /**
   * Spec whose onPostMigrate is called as the last step of migrate, so it sees the rebuilt Config.
   */
  private final AutoMigrationSpec callback = new Migration_39_40();

  public AppDatabase_AutoMigration_39_40_Impl() {
    // Start version 39 and end version 40 identify the upgrade step this object covers.
    super(39, 40);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The column is added first with a non-null default, which SQLite requires for a NOT NULL
    // column on a table that already has rows.
    db.execSQL("ALTER TABLE `Config` ADD COLUMN `xrMonitorTrafficTimeoutSec` INTEGER NOT NULL DEFAULT 30");
    // The new definition has no useHsMonitorIfUseTrMonitor column, so that column, which the 38 to
    // 39 step added, is gone along with its values once the old table is dropped.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Config` (`id` INTEGER NOT NULL, `rate_dialog_counter` INTEGER NOT NULL, `vpn_certificate` TEXT NOT NULL, `ss_vpn_certificate` TEXT NOT NULL DEFAULT '', `onboarding_type` INTEGER NOT NULL, `ads_server_unlock_duration_minutes` INTEGER NOT NULL, `default_connection_duration_hours` INTEGER NOT NULL, `premium_enforcement_delay_minutes` INTEGER NOT NULL DEFAULT 0, `premium_enforcement_push_delay_minutes` INTEGER NOT NULL DEFAULT 0, `configTextTimeoutInMinutes` INTEGER NOT NULL DEFAULT 60, `maxRetryCountForCashedConf` INTEGER NOT NULL DEFAULT 0, `gdConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `gdExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `apiActivationDelayMinutes` INTEGER NOT NULL DEFAULT 0, `useStatWgConfig` INTEGER NOT NULL DEFAULT 1, `useLR` INTEGER NOT NULL DEFAULT 0, `excludeByCPU` INTEGER NOT NULL DEFAULT 0, `excludeByBuildProps` INTEGER NOT NULL DEFAULT 0, `hsTimeoutSec` INTEGER NOT NULL DEFAULT 8, `ipCheckTimeoutSec` INTEGER NOT NULL DEFAULT 15, `ipFirstCheckTimeoutSec` INTEGER NOT NULL DEFAULT 2, `show_paywall_on_connect` INTEGER NOT NULL DEFAULT 0, `xrFirstTrafficTimeoutSec` INTEGER NOT NULL DEFAULT 0, `useOldWgService` INTEGER NOT NULL DEFAULT 0, `useIpCheckBefore` INTEGER NOT NULL DEFAULT 1, `useIpCheckAfter` INTEGER NOT NULL DEFAULT 1, `xrMonitorTrafficTimeoutSec` INTEGER NOT NULL DEFAULT 30, PRIMARY KEY(`id`))");
    // xrMonitorTrafficTimeoutSec is missing from both lists, so each copied row takes the default
    // of 30 from the new table. Columns are matched by the names listed and not by position, so
    // the different column order in the two tables does not matter. The SELECT fails if the old
    // Config lacks any named column.
    db.execSQL("INSERT INTO `_new_Config` (`id`,`rate_dialog_counter`,`vpn_certificate`,`ss_vpn_certificate`,`onboarding_type`,`ads_server_unlock_duration_minutes`,`default_connection_duration_hours`,`premium_enforcement_delay_minutes`,`premium_enforcement_push_delay_minutes`,`configTextTimeoutInMinutes`,`maxRetryCountForCashedConf`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useStatWgConfig`,`useLR`,`excludeByCPU`,`excludeByBuildProps`,`hsTimeoutSec`,`ipCheckTimeoutSec`,`ipFirstCheckTimeoutSec`,`show_paywall_on_connect`,`xrFirstTrafficTimeoutSec`,`useOldWgService`,`useIpCheckBefore`,`useIpCheckAfter`) SELECT `id`,`rate_dialog_counter`,`vpn_certificate`,`ss_vpn_certificate`,`onboarding_type`,`ads_server_unlock_duration_minutes`,`default_connection_duration_hours`,`premium_enforcement_delay_minutes`,`premium_enforcement_push_delay_minutes`,`configTextTimeoutInMinutes`,`maxRetryCountForCashedConf`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useStatWgConfig`,`useLR`,`excludeByCPU`,`excludeByBuildProps`,`hsTimeoutSec`,`ipCheckTimeoutSec`,`ipFirstCheckTimeoutSec`,`show_paywall_on_connect`,`xrFirstTrafficTimeoutSec`,`useOldWgService`,`useIpCheckBefore`,`useIpCheckAfter` FROM `Config`");
    db.execSQL("DROP TABLE `Config`");
    // The rename only works after the drop, because Config is free again only then.
    db.execSQL("ALTER TABLE `_new_Config` RENAME TO `Config`");
    callback.onPostMigrate(db);
  }
}
