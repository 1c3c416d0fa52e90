/*
 * Implements the Room database for fifteen tables at schema version 66. Room asks it for
 * auto-migration steps, an invalidation tracker and an open delegate. The delegate creates or
 * drops every table, validates an existing file against the expected column layout, and hooks the
 * tracker to each opened connection. The same fifteen table names appear in
 * createInvalidationTracker, clearAllTables, createAllTables, dropAllTables and the validation
 * list, and those lists must stay in step. Each DAO accessor lazily builds one implementation that
 * is handed this database.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.UnlockConfigDao
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.UnlockConfigDao_Impl
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingRejectedUrlsDao
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingRejectedUrlsDao_Impl
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ExternalLocationConfigDao
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ExternalLocationConfigDao_Impl
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.LocationConfigDao
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.LocationConfigDao_Impl
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.AppConfigDao
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.AppConfigDao_Impl
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.FeatureToggleDao
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.FeatureToggleDao_Impl
import com.lordavex.fast.simplevpnpro.core.settings.ServerDao
import com.lordavex.fast.simplevpnpro.core.settings.ServerDao_Impl
import com.lordavex.fast.simplevpnpro.dao.LocationDao
import com.lordavex.fast.simplevpnpro.dao.LocationDao_Impl
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingDao
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingDao_Impl
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageDao
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageDao_Impl
import com.lordavex.fast.simplevpnpro.services.support.MessageDao
import com.lordavex.fast.simplevpnpro.services.support.MessageDao_Impl
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationDao
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationDao_Impl
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferDao
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferDao_Impl
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDao
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDao_Impl
import kotlin.reflect.KClass

/**
 * Overrides the hooks of the abstract AppDatabase that Room calls while it opens, migrates and
 * clears the database, plus one accessor per DAO.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first use rather than at construction. Later calls reuse that same
   * instance.
   */
  private val _settingDao: Lazy<SettingDao> = lazy { SettingDao_Impl(this) }
  /**
   * Every DAO implementation receives this database instance, so all of them run their queries
   * through the same connections and invalidation tracker.
   */
  private val _serverDao: Lazy<ServerDao> = lazy { ServerDao_Impl(this) }
  private val _locationDao: Lazy<LocationDao> = lazy { LocationDao_Impl(this) }
  private val _appConfigDao: Lazy<AppConfigDao> = lazy { AppConfigDao_Impl(this) }
  private val _featureToggleDao: Lazy<FeatureToggleDao> = lazy { FeatureToggleDao_Impl(this) }
  /**
   * The field and accessor are named for time package plans, but the type is TimePackageOfferDao;
   * timePackagePlanDao() returns this instance.
   */
  private val _timePackagePlanDao: Lazy<TimePackageOfferDao> = lazy { TimePackageOfferDao_Impl(this) }
  private val _locationConfigDao: Lazy<LocationConfigDao> = lazy { LocationConfigDao_Impl(this) }
  private val _externalLocationConfigDao: Lazy<ExternalLocationConfigDao> = lazy { ExternalLocationConfigDao_Impl(this) }
  private val _throttlingRejectedUrlsDao: Lazy<ThrottlingRejectedUrlsDao> = lazy { ThrottlingRejectedUrlsDao_Impl(this) }
  private val _unlockConfigDao: Lazy<UnlockConfigDao> = lazy { UnlockConfigDao_Impl(this) }
  private val _vipTimePackageDao: Lazy<VipTimePackageDao> = lazy { VipTimePackageDao_Impl(this) }
  private val _messageDao: Lazy<MessageDao> = lazy { MessageDao_Impl(this) }
  private val _supportNotificationDao: Lazy<SupportNotificationDao> = lazy { SupportNotificationDao_Impl(this) }
  /**
   * Backs offerDao(), which hands out the SubscriptionOfferDao implementation.
   */
  private val _offerDao: Lazy<SubscriptionOfferDao> = lazy { SubscriptionOfferDao_Impl(this) }

  /**
   * Entries are added in ascending version order, from 16 up to 66. The specs map passed in is
   * never read: each auto-migration builds its own spec. Steps without an entry (19 to 20 and 37
   * to 38 are in RoomMigrations) fall back to the destructive migration the builder allows.
   */
  override fun createAutoMigrations(autoMigrationSpecsMap: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Room chains these steps together with any other migrations it is given to find a path from
    // the on-disk version up to 66. The order here does not pick that path, because each step is
    // keyed by its start and end version.
    val migrations: MutableList<Migration> = mutableListOf()
    migrations.add(AppDatabase_AutoMigration_16_17_Impl())
    migrations.add(AppDatabase_AutoMigration_17_18_Impl())
    migrations.add(AppDatabase_AutoMigration_18_19_Impl())
    migrations.add(AppDatabase_AutoMigration_20_21_Impl())
    migrations.add(AppDatabase_AutoMigration_21_22_Impl())
    migrations.add(AppDatabase_AutoMigration_22_23_Impl())
    migrations.add(AppDatabase_AutoMigration_23_24_Impl())
    // The chain jumps here: this list has no 24 to 25, 25 to 26 or 26 to 27 step, so a database at
    // 24 cannot reach 28 through this list alone.
    migrations.add(AppDatabase_AutoMigration_27_28_Impl())
    migrations.add(AppDatabase_AutoMigration_28_29_Impl())
    migrations.add(AppDatabase_AutoMigration_29_30_Impl())
    migrations.add(AppDatabase_AutoMigration_30_31_Impl())
    migrations.add(AppDatabase_AutoMigration_31_32_Impl())
    // There are no 32 to 33, 33 to 34 or 34 to 35 steps in this list.
    migrations.add(AppDatabase_AutoMigration_35_36_Impl())
    migrations.add(AppDatabase_AutoMigration_36_37_Impl())
    migrations.add(AppDatabase_AutoMigration_38_39_Impl())
    migrations.add(AppDatabase_AutoMigration_39_40_Impl())
    // This list has no 40 to 41 step.
    migrations.add(AppDatabase_AutoMigration_41_42_Impl())
    // This list has no 42 to 43 step.
    migrations.add(AppDatabase_AutoMigration_43_44_Impl())
    migrations.add(AppDatabase_AutoMigration_44_45_Impl())
    migrations.add(AppDatabase_AutoMigration_45_46_Impl())
    // This list has no 46 to 47, 47 to 48 or 48 to 49 steps.
    migrations.add(AppDatabase_AutoMigration_49_50_Impl())
    migrations.add(AppDatabase_AutoMigration_50_51_Impl())
    // This list has no 51 to 52 step.
    migrations.add(AppDatabase_AutoMigration_52_53_Impl())
    migrations.add(AppDatabase_AutoMigration_53_54_Impl())
    migrations.add(AppDatabase_AutoMigration_54_55_Impl())
    migrations.add(AppDatabase_AutoMigration_55_56_Impl())
    migrations.add(AppDatabase_AutoMigration_56_57_Impl())
    migrations.add(AppDatabase_AutoMigration_57_58_Impl())
    migrations.add(AppDatabase_AutoMigration_58_59_Impl())
    migrations.add(AppDatabase_AutoMigration_59_60_Impl())
    migrations.add(AppDatabase_AutoMigration_60_61_Impl())
    migrations.add(AppDatabase_AutoMigration_61_62_Impl())
    migrations.add(AppDatabase_AutoMigration_62_63_Impl())
    migrations.add(AppDatabase_AutoMigration_63_64_Impl())
    migrations.add(AppDatabase_AutoMigration_64_65_Impl())
    // The last step ends at 66, the version passed to RoomOpenDelegate below. A schema bump needs
    // a new step added here and that version raised, together.
    migrations.add(AppDatabase_AutoMigration_65_66_Impl())
    return migrations
  }

  /**
   * No shadow tables or views are registered. Every table is passed for change tracking.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because the schema has no FTS tables and no views.
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Observers only hear about tables named here. A new table must be added to this list, to
    // clearAllTables and to the CREATE and DROP statements below.
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "Setting",
      "Server",
      "Location",
      "Message",
      "SupportNotification",
      "Offers",
      "time_package_offers",
      "time_grades",
      "Config",
      "vip_time_packages",
      "LocationConfig",
      "ExternalLocationConfig",
      "tr_d_rejected_urls",
      "FeatureToggle",
      "UnlockConfig"
    )
  }

  /**
   * Deletes the rows of the fifteen listed tables but keeps the tables themselves.
   * room_master_table is not listed, so the stored identity hash survives a clear.
   */
  override fun clearAllTables() {
    // The false flag matches the schema: none of the CREATE TABLE statements below declares a
    // foreign key.
    super.performClear(
      false,
      "Setting",
      "Server",
      "Location",
      "Message",
      "SupportNotification",
      "Offers",
      "time_package_offers",
      "time_grades",
      "Config",
      "vip_time_packages",
      "LocationConfig",
      "ExternalLocationConfig",
      "tr_d_rejected_urls",
      "FeatureToggle",
      "UnlockConfig"
    )
  }

  /**
   * Room uses this delegate to create a new file, rebuild one destructively, run migrations and
   * check the schema on open.
   */
  override fun createOpenDelegate(): RoomOpenDelegate =
    object : RoomOpenDelegate(66, "a674d2ab67a53f49e6e90196fed56666", "71d86a3e83d6497240b8e72343c89ad2") {
      // Runs for a new database and after dropAllTables. IF NOT EXISTS lets a statement run
      // against a table that is already there without failing.
      override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Server` (`id` INTEGER NOT NULL, `country` TEXT, `ip` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instanceIds` TEXT, `imageUrl` TEXT, PRIMARY KEY(`id`))")
                // A row inserted without isRead gets isRead = 1.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` TEXT NOT NULL, `message` TEXT NOT NULL, `from` TEXT NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SupportNotification` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The id is AUTOINCREMENT, so SQLite never hands out the id of a deleted row
                // again. Most NOT NULL text columns default to an empty string, and user_flow
                // defaults to the text [].
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Offers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL DEFAULT '', `product_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price_micros` INTEGER NOT NULL, `price_with_discount_micros` INTEGER, `currency_code` TEXT NOT NULL DEFAULT '', `duration_in_iso_8601` TEXT NOT NULL, `trial_duration_in_iso_8601` TEXT NOT NULL DEFAULT '', `trialDurationInMillis` INTEGER, `offer_id` TEXT NOT NULL DEFAULT '', `user_flow` TEXT NOT NULL DEFAULT '[]', `timestamp` INTEGER NOT NULL, `pricing_phases` TEXT NOT NULL DEFAULT '', `user_has_ever_subscribed` INTEGER NOT NULL DEFAULT 0)")
                // The key is the pair product_id and tag, in that order. The same product_id can
                // appear once under each distinct tag.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `time_package_offers` (`tag` TEXT NOT NULL, `product_id` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `base_zero_price` REAL NOT NULL, `is_fixed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `tag`))")
                // One price per product id and starting duration. Two rows with the same product
                // id and the same from_duration_millis conflict.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `time_grades` (`time_package_plan_product_id` TEXT NOT NULL, `from_duration_millis` INTEGER NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`time_package_plan_product_id`, `from_duration_millis`))")
                // Every column added after the first three carries a default, so an insert that
                // names only id and the first two counters still succeeds.
                // blockVpnIfSubscriptionExpired defaults to 1, and all other numeric defaults are
                // 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `rate_dialog_counter` INTEGER NOT NULL, `ads_server_unlock_duration_minutes` INTEGER NOT NULL, `gdConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgConfigLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `tgExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `gdExtraPathsLifetimeTimeInMinutes` INTEGER NOT NULL DEFAULT 0, `apiActivationDelayMinutes` INTEGER NOT NULL DEFAULT 0, `useLR` INTEGER NOT NULL DEFAULT 0, `blockVpnIfSubscriptionExpired` INTEGER NOT NULL DEFAULT 1, `tgSubscribeUrl` TEXT NOT NULL DEFAULT '', `showReconnectButton` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `vip_time_packages` (`invoiceId` TEXT NOT NULL, `productId` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `totalDurationMillis` INTEGER NOT NULL, `totalSpentMillis` INTEGER NOT NULL, PRIMARY KEY(`invoiceId`))")
                // The key is id plus c_type, so one id can hold one row per c_type. `s` defaults
                // to 1, and is_static_back is the one column that ExternalLocationConfig lacks.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocationConfig` (`id` INTEGER NOT NULL, `c_type` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instance_ids` TEXT, `image_url` TEXT, `alt_tun` TEXT, `protocol` TEXT, `s` INTEGER NOT NULL DEFAULT 1, `is_static_back` INTEGER, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `c_type`))")
                // Same layout and key as LocationConfig, minus is_static_back. The validation list
                // below expects exactly that difference.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ExternalLocationConfig` (`id` INTEGER NOT NULL, `c_type` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instance_ids` TEXT, `image_url` TEXT, `alt_tun` TEXT, `protocol` TEXT, `s` INTEGER NOT NULL DEFAULT 1, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `c_type`))")
                // url is the whole primary key, so a second row with the same url conflicts with
                // the first.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tr_d_rejected_urls` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `reason` INTEGER NOT NULL, `isOnStart` INTEGER NOT NULL, PRIMARY KEY(`url`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `FeatureToggle` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UnlockConfig` (`id` INTEGER NOT NULL, `lock_after_launch_threshold` INTEGER NOT NULL DEFAULT 0, `app_unlock_duration_hours` INTEGER NOT NULL DEFAULT 0, `offer_tag` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        // Room's own bookkeeping table, created alongside the app tables in the same pass.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the single fixed-id row, so running this again updates the
        // stored hash instead of failing.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a674d2ab67a53f49e6e90196fed56666')")
      }

      // Removes the fifteen app tables but leaves room_master_table in place. Drop order does not
      // matter here because no table references another.
      override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `Setting`")
                connection.execSQL("DROP TABLE IF EXISTS `Server`")
                connection.execSQL("DROP TABLE IF EXISTS `Location`")
                connection.execSQL("DROP TABLE IF EXISTS `Message`")
                connection.execSQL("DROP TABLE IF EXISTS `SupportNotification`")
                connection.execSQL("DROP TABLE IF EXISTS `Offers`")
                connection.execSQL("DROP TABLE IF EXISTS `time_package_offers`")
                connection.execSQL("DROP TABLE IF EXISTS `time_grades`")
                connection.execSQL("DROP TABLE IF EXISTS `Config`")
                connection.execSQL("DROP TABLE IF EXISTS `vip_time_packages`")
                connection.execSQL("DROP TABLE IF EXISTS `LocationConfig`")
                connection.execSQL("DROP TABLE IF EXISTS `ExternalLocationConfig`")
                connection.execSQL("DROP TABLE IF EXISTS `tr_d_rejected_urls`")
                connection.execSQL("DROP TABLE IF EXISTS `FeatureToggle`")
                connection.execSQL("DROP TABLE IF EXISTS `UnlockConfig`")
      }

      // Nothing extra runs after the tables are first created.
      override fun onCreate(connection: SQLiteConnection) {
      }

      // Hooks the tracker built by createInvalidationTracker to this connection, so writes through
      // it reach observers.
      override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes FTS sync triggers left in the file. No table in
      // this schema is FTS.
      override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations finish, so validation below is the next check.
      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * Each expected table is compared with what the database holds. The first table that
       * differs gives a failing result naming it and both descriptions.
       */
      override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // This list mirrors the CREATE statements column for column. For example, the DDL `tag`
        // TEXT NOT NULL DEFAULT '' in Offers becomes column("tag", "TEXT", true, 0, "''"). The
        // default is kept as SQL text, quotes included. A DDL change without the matching change
        // here makes validation fail on open.
        val expectedTables = listOf(
                table(
                    "Setting",
                    column("key", "TEXT", true, 1, null),
                    column("value", "TEXT", false, 0, null),
                ),
                table(
                    "Server",
                    column("id", "INTEGER", true, 1, null),
                    column("country", "TEXT", false, 0, null),
                    column("ip", "TEXT", false, 0, null),
                ),
                table(
                    "Location",
                    column("id", "INTEGER", true, 1, null),
                    column("name", "TEXT", false, 0, null),
                    column("country", "TEXT", false, 0, null),
                    column("location", "TEXT", false, 0, null),
                    column("text", "TEXT", false, 0, null),
                    column("active", "INTEGER", false, 0, null),
                    column("list", "INTEGER", false, 0, null),
                    column("vip", "INTEGER", false, 0, null),
                    column("username", "TEXT", false, 0, null),
                    column("password", "TEXT", false, 0, null),
                    column("instanceIds", "TEXT", false, 0, null),
                    column("imageUrl", "TEXT", false, 0, null),
                ),
                table(
                    "Message",
                    column("id", "TEXT", true, 1, null),
                    column("message", "TEXT", true, 0, null),
                    column("from", "TEXT", true, 0, null),
                    column("isRead", "INTEGER", true, 0, "1"),
                ),
                table(
                    "SupportNotification",
                    column("id", "TEXT", true, 1, null),
                ),
                table(
                    "Offers",
                    column("id", "INTEGER", true, 1, null),
                    column("tag", "TEXT", true, 0, "''"),
                    column("product_id", "TEXT", true, 0, null),
                    column("name", "TEXT", true, 0, null),
                    column("description", "TEXT", true, 0, null),
                    column("price_micros", "INTEGER", true, 0, null),
                    column("price_with_discount_micros", "INTEGER", false, 0, null),
                    column("currency_code", "TEXT", true, 0, "''"),
                    column("duration_in_iso_8601", "TEXT", true, 0, null),
                    column("trial_duration_in_iso_8601", "TEXT", true, 0, "''"),
                    column("trialDurationInMillis", "INTEGER", false, 0, null),
                    column("offer_id", "TEXT", true, 0, "''"),
                    column("user_flow", "TEXT", true, 0, "'[]'"),
                    column("timestamp", "INTEGER", true, 0, null),
                    column("pricing_phases", "TEXT", true, 0, "''"),
                    column("user_has_ever_subscribed", "INTEGER", true, 0, "0"),
                ),
                table(
                    "time_package_offers",
                    column("tag", "TEXT", true, 2, null),
                    column("product_id", "TEXT", true, 1, null),
                    column("duration_millis", "INTEGER", true, 0, null),
                    column("base_zero_price", "REAL", true, 0, null),
                    column("is_fixed", "INTEGER", true, 0, null),
                    column("timestamp", "INTEGER", true, 0, null),
                ),
                table(
                    "time_grades",
                    column("time_package_plan_product_id", "TEXT", true, 1, null),
                    column("from_duration_millis", "INTEGER", true, 2, null),
                    column("price", "REAL", true, 0, null),
                ),
                table(
                    "Config",
                    column("id", "INTEGER", true, 1, null),
                    column("rate_dialog_counter", "INTEGER", true, 0, null),
                    column("ads_server_unlock_duration_minutes", "INTEGER", true, 0, null),
                    column("gdConfigLifetimeTimeInMinutes", "INTEGER", true, 0, "0"),
                    column("tgConfigLifetimeTimeInMinutes", "INTEGER", true, 0, "0"),
                    column("tgExtraPathsLifetimeTimeInMinutes", "INTEGER", true, 0, "0"),
                    column("gdExtraPathsLifetimeTimeInMinutes", "INTEGER", true, 0, "0"),
                    column("apiActivationDelayMinutes", "INTEGER", true, 0, "0"),
                    column("useLR", "INTEGER", true, 0, "0"),
                    column("blockVpnIfSubscriptionExpired", "INTEGER", true, 0, "1"),
                    column("tgSubscribeUrl", "TEXT", true, 0, "''"),
                    column("showReconnectButton", "INTEGER", true, 0, "0"),
                ),
                table(
                    "vip_time_packages",
                    column("invoiceId", "TEXT", true, 1, null),
                    column("productId", "TEXT", true, 0, null),
                    column("createdAtMillis", "INTEGER", true, 0, null),
                    column("totalDurationMillis", "INTEGER", true, 0, null),
                    column("totalSpentMillis", "INTEGER", true, 0, null),
                ),
                table(
                    "LocationConfig",
                    column("id", "INTEGER", true, 1, null),
                    column("c_type", "INTEGER", true, 2, null),
                    column("name", "TEXT", false, 0, null),
                    column("country", "TEXT", false, 0, null),
                    column("location", "TEXT", false, 0, null),
                    column("text", "TEXT", false, 0, null),
                    column("active", "INTEGER", false, 0, null),
                    column("list", "INTEGER", false, 0, null),
                    column("vip", "INTEGER", false, 0, null),
                    column("username", "TEXT", false, 0, null),
                    column("password", "TEXT", false, 0, null),
                    column("instance_ids", "TEXT", false, 0, null),
                    column("image_url", "TEXT", false, 0, null),
                    column("alt_tun", "TEXT", false, 0, null),
                    column("protocol", "TEXT", false, 0, null),
                    column("s", "INTEGER", true, 0, "1"),
                    column("is_static_back", "INTEGER", false, 0, null),
                    column("timestamp", "INTEGER", true, 0, null),
                ),
                table(
                    "ExternalLocationConfig",
                    column("id", "INTEGER", true, 1, null),
                    column("c_type", "INTEGER", true, 2, null),
                    column("name", "TEXT", false, 0, null),
                    column("country", "TEXT", false, 0, null),
                    column("location", "TEXT", false, 0, null),
                    column("text", "TEXT", false, 0, null),
                    column("active", "INTEGER", false, 0, null),
                    column("list", "INTEGER", false, 0, null),
                    column("vip", "INTEGER", false, 0, null),
                    column("username", "TEXT", false, 0, null),
                    column("password", "TEXT", false, 0, null),
                    column("instance_ids", "TEXT", false, 0, null),
                    column("image_url", "TEXT", false, 0, null),
                    column("alt_tun", "TEXT", false, 0, null),
                    column("protocol", "TEXT", false, 0, null),
                    column("s", "INTEGER", true, 0, "1"),
                    column("timestamp", "INTEGER", true, 0, null),
                ),
                table(
                    "tr_d_rejected_urls",
                    column("url", "TEXT", true, 1, null),
                    column("timestamp", "INTEGER", true, 0, null),
                    column("reason", "INTEGER", true, 0, null),
                    column("isOnStart", "INTEGER", true, 0, null),
                ),
                table(
                    "FeatureToggle",
                    column("id", "INTEGER", true, 1, null),
                    column("name", "TEXT", true, 0, null),
                    column("enabled", "INTEGER", true, 0, null),
                    column("value", "TEXT", false, 0, null),
                ),
                table(
                    "UnlockConfig",
                    column("id", "INTEGER", true, 1, null),
                    column("lock_after_launch_threshold", "INTEGER", true, 0, "0"),
                    column("app_unlock_duration_hours", "INTEGER", true, 0, "0"),
                    column("offer_tag", "TEXT", true, 0, "''"),
                ),
        )
        for (expected in expectedTables) {
          // TableInfo.read builds a description of the live table from the connection, so it can
          // be compared by value with the expected one.
          val found = TableInfo.read(connection, expected.name)
          if (expected != found) {
            return ValidationResult(false, "${expected.name}(${expected.name}).\n Expected:\n$expected\n Found:\n$found")
          }
        }
        // Every one of the fifteen tables matched.
        return ValidationResult(true, null)
      }

      // Columns are keyed by name. Foreign keys and indices are both passed as empty sets, so the
      // expected table has neither.
      private fun table(name: String, vararg columns: TableInfo.Column): TableInfo =
        TableInfo(name, columns.associateBy { it.name }, emptySet(), emptySet())

      // primaryKeyPosition is 0 for a column outside the key and the 1-based place in the key
      // otherwise. In time_package_offers, product_id is 1 and tag is 2, matching PRIMARY
      // KEY(`product_id`, `tag`).
      private fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY)
    }

  /**
   * Returns an empty set, consistent with createAutoMigrations ignoring the specs map: no
   * auto-migration needs a caller-supplied spec.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return autoMigrationSpecsSet
  }

  /**
   * Every DAO is registered with an empty converter list: the DAOs build their converters
   * themselves.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val converterClassesMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    converterClassesMap.put(SettingDao::class, emptyList())
    converterClassesMap.put(ServerDao::class, emptyList())
    converterClassesMap.put(LocationDao::class, emptyList())
    converterClassesMap.put(AppConfigDao::class, emptyList())
    converterClassesMap.put(FeatureToggleDao::class, emptyList())
    converterClassesMap.put(TimePackageOfferDao::class, emptyList())
    converterClassesMap.put(VipTimePackageDao::class, emptyList())
    converterClassesMap.put(UnlockConfigDao::class, emptyList())
    converterClassesMap.put(ThrottlingRejectedUrlsDao::class, emptyList())
    converterClassesMap.put(ExternalLocationConfigDao::class, emptyList())
    converterClassesMap.put(LocationConfigDao::class, emptyList())
    converterClassesMap.put(MessageDao::class, emptyList())
    converterClassesMap.put(SupportNotificationDao::class, emptyList())
    return converterClassesMap
  }

  /**
   * Kotlin's lazy defaults to synchronized mode, so two threads calling this accessor at once
   * still get a single SettingDao_Impl.
   */
  override fun settingDao(): SettingDao = _settingDao.value

  override fun serverDao(): ServerDao = _serverDao.value

  override fun locationDao(): LocationDao = _locationDao.value

  override fun appConfigDao(): AppConfigDao = _appConfigDao.value

  override fun featureToggleDao(): FeatureToggleDao = _featureToggleDao.value

  /**
   * Returns the TimePackageOfferDao instance despite the plan name.
   */
  override fun timePackagePlanDao(): TimePackageOfferDao = _timePackagePlanDao.value

  /**
   * Returns the SubscriptionOfferDao implementation built by _offerDao.
   */
  override fun offerDao(): SubscriptionOfferDao = _offerDao.value

  override fun vipTimePackageDao(): VipTimePackageDao = _vipTimePackageDao.value

  override fun messageDao(): MessageDao = _messageDao.value

  override fun supportNotificationDao(): SupportNotificationDao = _supportNotificationDao.value

  override fun locationConfigDao(): LocationConfigDao = _locationConfigDao.value

  override fun externalLocationConfigDao(): ExternalLocationConfigDao = _externalLocationConfigDao.value

  override fun throttlingRejectedUrlsDao(): ThrottlingRejectedUrlsDao = _throttlingRejectedUrlsDao.value

  override fun unlockConfigDao(): UnlockConfigDao = _unlockConfigDao.value

}
