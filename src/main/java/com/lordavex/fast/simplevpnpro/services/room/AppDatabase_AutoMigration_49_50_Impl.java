/*
 * Moves Config from version 49 to 50 by rebuilding it with a reduced set of fourteen columns and
 * copying each row's values for those columns across. The create, copy, drop and rename steps run
 * in that order, and the spec in callback gets its post-migration hook last.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_49_50_Impl extends Migration {
  /**
   * Spec instance used only for the onPostMigrate call after the rebuild.
   */
  private final AutoMigrationSpec callback = new Migration_49_50();

  public AppDatabase_AutoMigration_49_50_Impl() {
    super(49, 50);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Any column the old Config holds beyond these fourteen is discarded with the old table, and
    // onboardingFlow stays nullable.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Config` (`id` INTEGER NOT NULL, `rate_dialog_counter` INTEGER NOT NULL, `ads_server_unlock_duration_minutes` INTEGER NOT NULL, `premium_enforcement_delay_minutes` INTEGER NOT NULL DEFAULT 0, `gdConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `gdExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `apiActivationDelayMinutes` INTEGER NOT NULL DEFAULT 0, `useLR` INTEGER NOT NULL DEFAULT 0, `show_paywall_on_connect` INTEGER NOT NULL DEFAULT 0, `showPaywallOnLoadingScreen` INTEGER NOT NULL DEFAULT 0, `onboardingFlow` TEXT, `blockVpnIfSubscriptionExpired` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
    // Every new column appears in the copy, so no default applies to copied rows. The statement
    // needs all fourteen named columns to exist in the old table.
    db.execSQL("INSERT INTO `_new_Config` (`id`,`rate_dialog_counter`,`ads_server_unlock_duration_minutes`,`premium_enforcement_delay_minutes`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useLR`,`show_paywall_on_connect`,`showPaywallOnLoadingScreen`,`onboardingFlow`,`blockVpnIfSubscriptionExpired`) SELECT `id`,`rate_dialog_counter`,`ads_server_unlock_duration_minutes`,`premium_enforcement_delay_minutes`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useLR`,`show_paywall_on_connect`,`showPaywallOnLoadingScreen`,`onboardingFlow`,`blockVpnIfSubscriptionExpired` FROM `Config`");
    db.execSQL("DROP TABLE `Config`");
    db.execSQL("ALTER TABLE `_new_Config` RENAME TO `Config`");
    callback.onPostMigrate(db);
  }
}
