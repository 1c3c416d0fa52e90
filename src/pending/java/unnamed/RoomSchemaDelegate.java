/*
 * Creates, drops, opens and checks the SQLite schemas of eight Room databases through one delegate
 * class. Each constructor takes one generated database class, records a kind from 0 to 7 and keeps
 * the database in value; every override then switches on kind, and kind 7 reaches the default
 * branches. Method a runs that kind's CREATE statements and then writes one room_master_table row
 * holding the same identity_hash string the constructor passed to its super constructor. Method b
 * drops the kind's own tables, d casts value back to its constructor type to call
 * internalInitInvalidationTracker, and f hands db to sdc.e. Method g rebuilds each table's
 * expected columns and compares them table by table, stopping at the first mismatch; kind 2 has
 * eighteen tables, so its check lives in validateTables.
 */
package unnamed;

import com.github.shadowsocks.database.PrivateDatabase_Impl;
import com.github.shadowsocks.database.PublicDatabase_Impl;
import com.lordavex.app_config.impl.database.AppConfigDatabase_Impl;
import com.lordavex.dbcommon.CommonDatabase_Impl;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase_Impl;
import com.lordavex.logger.impl.database.LoggerDatabase_Impl;
import com.lordavex.remote_config.impl.database.ConfigDatabase_Impl;
import com.lordavex.retrofit_fabric.database.RetrofitDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * One open delegate shared by several Room databases; {@link #kind} selects the schema.
 */
public final class RoomSchemaDelegate extends ow8 {
    /**
     * Selects the branch in every switch. Only the constructors write it: 0 for
     * AppConfigDatabase_Impl, 1 for AppDatabase_Impl, 2 for CommonDatabase_Impl, 3 for
     * ConfigDatabase_Impl, 4 for LoggerDatabase_Impl, 5 for PrivateDatabase_Impl, 6 for
     * PublicDatabase_Impl and 7 for RetrofitDatabase_Impl. The default branches therefore serve
     * kind 7. Because the field is final, it cannot drift away from value after construction, and
     * the casts in d depend on that.
     */
    public final byte kind;
    /**
     * Holds the database object given to the constructor, typed here as iw8. Each constructor sets
     * it together with kind, so the cast in d for that kind matches the stored object. A null
     * argument is stored as is; it passes the cast in d but fails on the method call that follows.
     */
    public final iw8 value;

    /**
     * Creates every table of the selected schema, then room_master_table, then writes its row.
     * Each CREATE uses IF NOT EXISTS, so running this against a database that already holds these
     * tables does not fail on them. The closing INSERT OR REPLACE keeps room_master_table at a
     * single row with id 42, overwriting that row rather than raising a key conflict. The string
     * it writes equals the second super-constructor argument of this kind's constructor. When you
     * change a table here, change its column entries in g to match.
     */
    @Override
    public final void a(xy8 db) {
        // Kinds 0 to 6 have explicit cases. Any other value falls to the default schema, and the
        // constructors only produce one such value, 7.
        switch (kind) {
            case 0:
                // For kind 0, the single Config table and the room_master_table creation go to
                // SchemaSqlHelper.execSqlPair as one pair, with db passed for both statements. Six
                // Config columns carry DEFAULT clauses, and these reappear as the fourth a7a
                // argument in g: DEFAULT 1 becomes "1" and DEFAULT '' becomes "''".
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `rate_dialog_counter` INTEGER NOT NULL, `ads_server_unlock_duration_minutes` INTEGER NOT NULL, `blockVpnIfSubscriptionExpired` INTEGER NOT NULL DEFAULT 1, `blockVpnIfNotSubscribed` INTEGER NOT NULL DEFAULT 1, `tgSubscribeUrl` TEXT NOT NULL DEFAULT '', `showReconnectButton` INTEGER NOT NULL DEFAULT 0, `authenticationRequired` INTEGER NOT NULL DEFAULT 0, `disableFbAuth` INTEGER NOT NULL DEFAULT 0, `showCancellationRetentionOffer` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))",
                        db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Runs after the pair above so that room_master_table already exists; run earlier,
                // this INSERT would have no table to write into.
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a55ca8d2d3ceadadc319602852bfa26')");
                return;
            case 1:
                // Kind 1 stores Setting as text key/value rows. Only value may be NULL, which
                // matches the false fifth a7a argument for value in g.
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `Setting` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))",
                        db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ff4081f07a41da3520f0182f200e605')");
                return;
            case 2:
                // Kind 2 creates eighteen tables. Unlike kinds 0, 1, 4, 6 and 7, this pair holds
                // two data tables, so room_master_table gets its own call further down, after
                // every data table.
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `vpn_filter` (`packageName` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`packageName`))",
                        db,
                        "CREATE TABLE IF NOT EXISTS `global_mode` (`id` INTEGER NOT NULL, `isBypass` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Every non-key UnlockConfig column has a default, so an insert that gives only id
                // still satisfies each NOT NULL.
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `UnlockConfig` (`id` INTEGER NOT NULL, `lock_after_launch_threshold` INTEGER NOT NULL DEFAULT 0, `app_unlock_duration_hours` INTEGER NOT NULL DEFAULT 0, `offer_tag` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
                // ExternalLocationConfig has a two-column primary key (id, c_type), so a row is
                // unique only by the pair. In validateTables, id gets 1 and c_type gets 2 as the
                // first a7a argument.
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `ExternalLocationConfig` (`id` INTEGER NOT NULL, `c_type` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instance_ids` TEXT, `image_url` TEXT, `alt_tun` TEXT, `protocol` TEXT, `s` INTEGER NOT NULL DEFAULT 1, `timestamp` INTEGER NOT NULL, `offlineTimeout` INTEGER, PRIMARY KEY(`id`, `c_type`))");
                // LocationConfig repeats most ExternalLocationConfig columns but is keyed on text
                // alone, which is NOT NULL here while nullable in ExternalLocationConfig. Its id
                // and c_type are plain columns, and it adds is_static_back, signaling and
                // whitelist.
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `LocationConfig` (`id` INTEGER NOT NULL, `c_type` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT NOT NULL, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instance_ids` TEXT, `image_url` TEXT, `alt_tun` TEXT, `protocol` TEXT, `s` INTEGER NOT NULL DEFAULT 1, `is_static_back` INTEGER, `offlineTimeout` INTEGER, `signaling` TEXT, `timestamp` INTEGER NOT NULL, `whitelist` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`text`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `text` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `username` TEXT, `password` TEXT, `instanceIds` TEXT, `imageUrl` TEXT, PRIMARY KEY(`id`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `LocationUpdate` (`id` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `location` TEXT, `active` INTEGER, `list` INTEGER, `vip` INTEGER, `imageUrl` TEXT, PRIMARY KEY(`id`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `Server` (`id` INTEGER NOT NULL, `country` TEXT, `ip` TEXT, PRIMARY KEY(`id`))");
                // The key is url, so a plain INSERT of a url already stored fails on the primary
                // key unless it uses a conflict clause.
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `tr_d_rejected_urls` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `reason` INTEGER NOT NULL, `isOnStart` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `vip_time_packages` (`invoiceId` TEXT NOT NULL, `productId` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `totalDurationMillis` INTEGER NOT NULL, `totalSpentMillis` INTEGER NOT NULL, PRIMARY KEY(`invoiceId`))");
                // Offers is the only kind-2 table with AUTOINCREMENT, so SQLite assigns id when an
                // insert omits it. In g, id is still described like any non-null integer key at
                // position 1 with no default.
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `Offers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL DEFAULT '', `product_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price_micros` INTEGER NOT NULL, `price_with_discount_micros` INTEGER, `currency_code` TEXT NOT NULL DEFAULT '', `duration_in_iso_8601` TEXT NOT NULL, `trial_duration_in_iso_8601` TEXT NOT NULL DEFAULT '', `trialDurationInMillis` INTEGER, `offer_id` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL, `pricing_phases` TEXT NOT NULL DEFAULT '', `user_has_ever_subscribed` INTEGER NOT NULL DEFAULT 0)");
                // Key order here is product_id then tag, the reverse of the column order, and the
                // a7a entries follow the key order: product_id gets 1 and tag gets 2.
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `time_package_offers` (`tag` TEXT NOT NULL, `product_id` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `base_zero_price` REAL NOT NULL, `is_fixed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `tag`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `time_grades` (`time_package_plan_product_id` TEXT NOT NULL, `from_duration_millis` INTEGER NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`time_package_plan_product_id`, `from_duration_millis`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `MessagesN` (`id` TEXT NOT NULL, `innerId` INTEGER NOT NULL, `message` TEXT NOT NULL, `from` TEXT NOT NULL, `time` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`, `innerId`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `SupportNotification` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `fb_remote_config_cache` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `configData` TEXT NOT NULL, PRIMARY KEY(`id`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `remote_exclusion_applied` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS `remote_exclusion_dismissed` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                // Created after every kind-2 data table; its identity row is written on the next
                // line.
                ga1.k(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4cd75d9d619170e6943dcaa532e1715')");
                return;
            // Kind 3 pairs AdsData and BackConfig. BackConfig lists its primary key column, key,
            // last, and g likewise puts key last while giving it 1.
            case 3:
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `AdsData` (`ord` INTEGER NOT NULL, `pl_cert` TEXT NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ord`))",
                        db,
                        "CREATE TABLE IF NOT EXISTS `BackConfig` (`rowConfig` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51daa4ae37d7e7857e648acd053d7933')");
                return;
            // Kind 4 has the single LogEvents table. Its id is AUTOINCREMENT, and additional_data
            // is the only column without NOT NULL.
            case 4:
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `LogEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `application_id` TEXT NOT NULL, `description` TEXT NOT NULL, `time` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `app_version` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `additional_data` TEXT, `timestamp` INTEGER NOT NULL)",
                        db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d8bd445f41b009352150328788c3a3e')");
                return;
            // Kind 5 pairs Profile with KeyValuePair. Kind 6 below creates KeyValuePair with the
            // identical definition on its own, so a change to that table's text belongs in both
            // branches here and in both matching branches of g.
            case 5:
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `host` TEXT NOT NULL, `remotePort` INTEGER NOT NULL, `password` TEXT NOT NULL, `method` TEXT NOT NULL, `route` TEXT NOT NULL, `remoteDns` TEXT NOT NULL, `proxyApps` INTEGER NOT NULL, `bypass` INTEGER NOT NULL, `udpdns` INTEGER NOT NULL, `ipv6` INTEGER NOT NULL, `metered` INTEGER NOT NULL, `individual` TEXT NOT NULL, `plugin` TEXT, `udpFallback` INTEGER, `subscription` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `userOrder` INTEGER NOT NULL)",
                        db,
                        "CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `valueType` INTEGER NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`key`))");
                ga1.k(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b5c55a1277c63e14416316f9198ed43')");
                return;
            case 6:
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `valueType` INTEGER NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`key`))",
                        db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1aab1fb633378621635c344dbc8ac7b')");
                return;
            // The default branch serves kind 7 and creates ad_randomizer, keyed on the integer
            // code.
            default:
                SchemaSqlHelper.execSqlPair(db, db,
                        "CREATE TABLE IF NOT EXISTS `ad_randomizer` (`code` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`code`))",
                        db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ga1.k(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ce269b3e6e547e29b6887eda4f5adb5')");
                return;
        }
    }

    /**
     * Drops the tables that a creates for the selected kind, each with IF EXISTS so a missing
     * table is skipped instead of failing. room_master_table is in no drop list, so the row a
     * wrote there is left in place.
     */
    @Override
    public final void b(xy8 db) {
        switch (kind) {
            case 0:
                ga1.k(db, "DROP TABLE IF EXISTS `Config`");
                return;
            case 1:
                ga1.k(db, "DROP TABLE IF EXISTS `Setting`");
                return;
            case 2:
                // Kind 2 drops all eighteen tables that a creates: the first two through
                // execSqlPair and the rest one call each. A table added to kind 2 in a needs its
                // DROP added here too.
                SchemaSqlHelper.execSqlPair(db, db, "DROP TABLE IF EXISTS `vpn_filter`", db, "DROP TABLE IF EXISTS `global_mode`");
                ga1.k(db, "DROP TABLE IF EXISTS `UnlockConfig`");
                ga1.k(db, "DROP TABLE IF EXISTS `ExternalLocationConfig`");
                ga1.k(db, "DROP TABLE IF EXISTS `LocationConfig`");
                ga1.k(db, "DROP TABLE IF EXISTS `Location`");
                ga1.k(db, "DROP TABLE IF EXISTS `LocationUpdate`");
                ga1.k(db, "DROP TABLE IF EXISTS `Server`");
                ga1.k(db, "DROP TABLE IF EXISTS `tr_d_rejected_urls`");
                ga1.k(db, "DROP TABLE IF EXISTS `vip_time_packages`");
                ga1.k(db, "DROP TABLE IF EXISTS `Offers`");
                ga1.k(db, "DROP TABLE IF EXISTS `time_package_offers`");
                ga1.k(db, "DROP TABLE IF EXISTS `time_grades`");
                ga1.k(db, "DROP TABLE IF EXISTS `MessagesN`");
                ga1.k(db, "DROP TABLE IF EXISTS `SupportNotification`");
                ga1.k(db, "DROP TABLE IF EXISTS `fb_remote_config_cache`");
                ga1.k(db, "DROP TABLE IF EXISTS `remote_exclusion_applied`");
                ga1.k(db, "DROP TABLE IF EXISTS `remote_exclusion_dismissed`");
                return;
            case 3:
                // Kind 3 drops both of its tables as one pair.
                SchemaSqlHelper.execSqlPair(db, db, "DROP TABLE IF EXISTS `AdsData`", db, "DROP TABLE IF EXISTS `BackConfig`");
                return;
            case 4:
                ga1.k(db, "DROP TABLE IF EXISTS `LogEvents`");
                return;
            case 5:
                // Kind 5 drops Profile and KeyValuePair; kind 6, next, drops only KeyValuePair,
                // the one table it creates.
                SchemaSqlHelper.execSqlPair(db, db, "DROP TABLE IF EXISTS `Profile`", db, "DROP TABLE IF EXISTS `KeyValuePair`");
                return;
            case 6:
                ga1.k(db, "DROP TABLE IF EXISTS `KeyValuePair`");
                return;
            default:
                ga1.k(db, "DROP TABLE IF EXISTS `ad_randomizer`");
                return;
        }
    }

    @Override
    public final void c(xy8 db) {
        // Nothing to do here for any of the databases.
    }

    /**
     * Casts value back to the concrete database class that this kind's constructor accepted, then
     * calls its internalInitInvalidationTracker with db. The cast cannot mismatch, because kind
     * and value are set together in one constructor and never change.
     */
    @Override
    public final void d(xy8 db) {
        switch (kind) {
            case 0:
                AppConfigDatabase_Impl appConfigDatabase_Impl = (AppConfigDatabase_Impl) this.value;
                appConfigDatabase_Impl.internalInitInvalidationTracker(db);
                return;
            case 1:
                AppDatabase_Impl roomDatabase_Impl = (AppDatabase_Impl) this.value;
                roomDatabase_Impl.internalInitInvalidationTracker(db);
                return;
            case 2:
                CommonDatabase_Impl commonDatabase_Impl = (CommonDatabase_Impl) this.value;
                commonDatabase_Impl.internalInitInvalidationTracker(db);
                return;
            case 3:
                ConfigDatabase_Impl configDatabase_Impl = (ConfigDatabase_Impl) this.value;
                configDatabase_Impl.internalInitInvalidationTracker(db);
                return;
            case 4:
                LoggerDatabase_Impl loggerDatabase_Impl = (LoggerDatabase_Impl) this.value;
                loggerDatabase_Impl.internalInitInvalidationTracker(db);
                return;
            case 5: {
                // Kinds 5 and 6 keep the cast result in an iw8 variable. This compiles only
                // because those classes are iw8 subtypes and internalInitInvalidationTracker is
                // callable through an iw8 reference.
                iw8 privateDatabase = (PrivateDatabase_Impl) this.value;
                privateDatabase.internalInitInvalidationTracker(db);
                return;
            }
            case 6: {
                iw8 publicDatabase = (PublicDatabase_Impl) this.value;
                publicDatabase.internalInitInvalidationTracker(db);
                return;
            }
            default:
                // Kind 7 reaches this default branch and holds a RetrofitDatabase_Impl.
                RetrofitDatabase_Impl retrofitDatabase_Impl = (RetrofitDatabase_Impl) this.value;
                retrofitDatabase_Impl.internalInitInvalidationTracker(db);
                return;
        }
    }

    @Override
    public final void e(xy8 db) {
        // Nothing to do here for any of the databases.
    }

    /**
     * Passes db to sdc.e. Every branch makes the same call, so the outcome does not depend on
     * kind, and a value outside 0 to 6 gets the same call through the default branch.
     */
    @Override
    public final void f(xy8 db) {
        switch (kind) {
            case 0:
                sdc.e(db);
                return;
            case 1:
                sdc.e(db);
                return;
            case 2:
                sdc.e(db);
                return;
            case 3:
                sdc.e(db);
                return;
            case 4:
                sdc.e(db);
                return;
            case 5:
                sdc.e(db);
                return;
            case 6:
                sdc.e(db);
                return;
            default:
                sdc.e(db);
                return;
        }
    }

    /**
     * Checks the selected schema table by table. For each table it builds a LinkedHashMap from
     * column name to a7a, wraps it with the table name in a d7a, and compares it through equals
     * with the d7a that sq3.G returns for that name. The first mismatch yields hj3(false,
     * message), where the message holds the table name, a class name and both descriptions. Only
     * when every table matches is the result hj3(true, null).
     */
    @Override
    public final hj3 g(xy8 db) {
        // Every branch assigns this before its break, which is why it needs no initial value to
        // satisfy Java's definite-assignment check at the return.
        hj3 schemaValidationResult;
        switch (kind) {
            case 0:
                LinkedHashMap RefactorProjectUtilLinkedHashMap = new LinkedHashMap();
                // The a7a arguments mirror the CREATE text in a. The first is the column's
                // position in the primary key (1 for id, 0 for non-key columns), followed by name
                // and type, then the DEFAULT text or null, then true for NOT NULL. For example,
                // blockVpnIfSubscriptionExpired, declared INTEGER NOT NULL DEFAULT 1, becomes
                // a7a(0, name, "INTEGER", "1", true, 1).
                RefactorProjectUtilLinkedHashMap.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap.put("rate_dialog_counter", new a7a(0, "rate_dialog_counter", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap.put("ads_server_unlock_duration_minutes", new a7a(0, "ads_server_unlock_duration_minutes", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap.put("blockVpnIfSubscriptionExpired", new a7a(0, "blockVpnIfSubscriptionExpired", "INTEGER", "1", true, 1));
                RefactorProjectUtilLinkedHashMap.put("blockVpnIfNotSubscribed", new a7a(0, "blockVpnIfNotSubscribed", "INTEGER", "1", true, 1));
                // A DEFAULT '' clause is kept here with its quotes, as the two-character string
                // "''", not as an empty string.
                RefactorProjectUtilLinkedHashMap.put("tgSubscribeUrl", new a7a(0, "tgSubscribeUrl", "TEXT", "''", true, 1));
                RefactorProjectUtilLinkedHashMap.put("showReconnectButton", new a7a(0, "showReconnectButton", "INTEGER", "0", true, 1));
                RefactorProjectUtilLinkedHashMap.put("authenticationRequired", new a7a(0, "authenticationRequired", "INTEGER", "0", true, 1));
                RefactorProjectUtilLinkedHashMap.put("disableFbAuth", new a7a(0, "disableFbAuth", "INTEGER", "0", true, 1));
                // The last column goes through SchemaSqlHelper.putColumn, which takes the map, the
                // name and its a7a. The LinkedHashSet it returns becomes d7a's third argument.
                // Every table in g and validateTables ends this way, including tables with a
                // single column.
                LinkedHashSet foreignKeys = SchemaSqlHelper.putColumn(RefactorProjectUtilLinkedHashMap, "showCancellationRetentionOffer", new a7a(0, "showCancellationRetentionOffer", "INTEGER", "1", true, 1));
                // The fourth d7a argument is a fresh empty set, in line with a, which issues no
                // CREATE INDEX for any kind.
                LinkedHashSet indices = new LinkedHashSet();
                d7a tableInfo = new d7a("Config", RefactorProjectUtilLinkedHashMap, foreignKeys, indices);
                d7a tableInfo4Read = sq3.G(db, "Config");
                // A mismatch ends this branch at once. StringConcat.concat joins the class label,
                // the expected d7a and the one read back, under Expected and Found labels on
                // separate lines.
                if (!tableInfo.equals(tableInfo4Read)) {
                    schemaValidationResult = new hj3(false, StringConcat.concat("Config(com.lordavex.app_config.impl.localsource.room.AppConfigDbEntity).\n Expected:\n", tableInfo, "\n Found:\n", tableInfo4Read));
                } else {
                    // A match carries null in place of a message.
                    schemaValidationResult = new hj3(true, null);
                }
                break;
            // Kind 1: key is Setting's primary key at position 1, and value is its only nullable
            // column, shown by false in the fifth argument.
            case 1:
                LinkedHashMap linkedHashMap0 = new LinkedHashMap();
                linkedHashMap0.put("key", new a7a(1, "key", "TEXT", null, true, 1));
                LinkedHashSet foreignKeys0 = SchemaSqlHelper.putColumn(linkedHashMap0, "value", new a7a(0, "value", "TEXT", null, false, 1));
                LinkedHashSet indices0 = new LinkedHashSet();
                d7a tableInfo0 = new d7a("Setting", linkedHashMap0, foreignKeys0, indices0);
                d7a tableInfo0Read = sq3.G(db, "Setting");
                if (!tableInfo0.equals(tableInfo0Read)) {
                    schemaValidationResult = new hj3(false, StringConcat.concat("Setting(com.lordavex.fast.simplevpnpro.repositories.settings.Setting).\n Expected:\n", tableInfo0, "\n Found:\n", tableInfo0Read));
                } else {
                    schemaValidationResult = new hj3(true, null);
                }
                break;
            // Kind 2 has eighteen tables, so its whole check sits in validateTables, which returns
            // at the first table that does not match.
            case 2:
                schemaValidationResult = this.validateTables(db);
                break;
            // Kind 3 checks AdsData first. BackConfig is built and compared only in the else
            // branch, so a broken AdsData hides any BackConfig mismatch from the message.
            case 3:
                LinkedHashMap linkedHashMap1 = new LinkedHashMap();
                linkedHashMap1.put("ord", new a7a(1, "ord", "INTEGER", null, true, 1));
                linkedHashMap1.put("pl_cert", new a7a(0, "pl_cert", "TEXT", null, true, 1));
                linkedHashMap1.put("duration", new a7a(0, "duration", "INTEGER", null, true, 1));
                LinkedHashSet foreignKeys1 = SchemaSqlHelper.putColumn(linkedHashMap1, "timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
                LinkedHashSet indices1 = new LinkedHashSet();
                d7a tableInfo1 = new d7a("AdsData", linkedHashMap1, foreignKeys1, indices1);
                d7a tableInfo1Read = sq3.G(db, "AdsData");
                if (!tableInfo1.equals(tableInfo1Read)) {
                    schemaValidationResult = new hj3(false, StringConcat.concat("AdsData(com.lordavex.remote_config.impl.ConfigsRowTextsDbEntity).\n Expected:\n", tableInfo1, "\n Found:\n", tableInfo1Read));
                } else {
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    linkedHashMap2.put("rowConfig", new a7a(0, "rowConfig", "TEXT", null, true, 1));
                    linkedHashMap2.put("timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
                    // key is put last, following the column order of the BackConfig CREATE
                    // statement, even though it is the primary key and gets 1 as its first
                    // argument.
                    LinkedHashSet foreignKeys2 = SchemaSqlHelper.putColumn(linkedHashMap2, "key", new a7a(1, "key", "INTEGER", null, true, 1));
                    LinkedHashSet indices2 = new LinkedHashSet();
                    d7a tableInfo2 = new d7a("BackConfig", linkedHashMap2, foreignKeys2, indices2);
                    d7a tableInfo2Read = sq3.G(db, "BackConfig");
                    // This test is written without negation, unlike the AdsData check above, so
                    // here the true branch is the success case.
                    if (tableInfo2.equals(tableInfo2Read)) {
                        schemaValidationResult = new hj3(true, null);
                    } else {
                        schemaValidationResult = new hj3(false, StringConcat.concat("BackConfig(com.lordavex.remote_config.impl.back.BackConfigDbEntity).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfo2Read));
                    }
                }
                break;
            // Kind 4: LogEvents has ten columns with id as primary key position 1. AUTOINCREMENT
            // in a has no separate a7a argument, so id is described exactly like Config's id.
            case 4:
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                linkedHashMap3.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
                linkedHashMap3.put("name", new a7a(0, "name", "TEXT", null, true, 1));
                linkedHashMap3.put("application_id", new a7a(0, "application_id", "TEXT", null, true, 1));
                linkedHashMap3.put("description", new a7a(0, "description", "TEXT", null, true, 1));
                linkedHashMap3.put("time", new a7a(0, "time", "INTEGER", null, true, 1));
                linkedHashMap3.put("user_id", new a7a(0, "user_id", "TEXT", null, true, 1));
                linkedHashMap3.put("app_version", new a7a(0, "app_version", "TEXT", null, true, 1));
                linkedHashMap3.put("version_code", new a7a(0, "version_code", "INTEGER", null, true, 1));
                // additional_data is the only entry with false as its fifth argument, matching the
                // one LogEvents column without NOT NULL.
                linkedHashMap3.put("additional_data", new a7a(0, "additional_data", "TEXT", null, false, 1));
                LinkedHashSet foreignKeys3 = SchemaSqlHelper.putColumn(linkedHashMap3, "timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
                LinkedHashSet indices3 = new LinkedHashSet();
                d7a tableInfo3 = new d7a("LogEvents", linkedHashMap3, foreignKeys3, indices3);
                d7a tableInfo3Read = sq3.G(db, "LogEvents");
                if (!tableInfo3.equals(tableInfo3Read)) {
                    schemaValidationResult = new hj3(false, StringConcat.concat("LogEvents(com.lordavex.logger.impl.model.localsource.room.LogEventDbEntity).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfo3Read));
                } else {
                    schemaValidationResult = new hj3(true, null);
                }
                break;
            // Kind 5 checks Profile's twenty columns first and reaches KeyValuePair only when
            // Profile matches.
            case 5:
                LinkedHashMap RefactorProjectUtilLinkedHashMap2 = new LinkedHashMap();
                RefactorProjectUtilLinkedHashMap2.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
                // name, plugin and udpFallback are Profile's three nullable columns, each with
                // false here; every other Profile column is NOT NULL in a.
                RefactorProjectUtilLinkedHashMap2.put("name", new a7a(0, "name", "TEXT", null, false, 1));
                RefactorProjectUtilLinkedHashMap2.put("host", new a7a(0, "host", "TEXT", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("remotePort", new a7a(0, "remotePort", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("password", new a7a(0, "password", "TEXT", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("method", new a7a(0, "method", "TEXT", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("route", new a7a(0, "route", "TEXT", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("remoteDns", new a7a(0, "remoteDns", "TEXT", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("proxyApps", new a7a(0, "proxyApps", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("bypass", new a7a(0, "bypass", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("udpdns", new a7a(0, "udpdns", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("ipv6", new a7a(0, "ipv6", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("metered", new a7a(0, "metered", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("individual", new a7a(0, "individual", "TEXT", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("plugin", new a7a(0, "plugin", "TEXT", null, false, 1));
                RefactorProjectUtilLinkedHashMap2.put("udpFallback", new a7a(0, "udpFallback", "INTEGER", null, false, 1));
                RefactorProjectUtilLinkedHashMap2.put("subscription", new a7a(0, "subscription", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("tx", new a7a(0, "tx", "INTEGER", null, true, 1));
                RefactorProjectUtilLinkedHashMap2.put("rx", new a7a(0, "rx", "INTEGER", null, true, 1));
                LinkedHashSet foreignKeys4 = SchemaSqlHelper.putColumn(RefactorProjectUtilLinkedHashMap2, "userOrder", new a7a(0, "userOrder", "INTEGER", null, true, 1));
                LinkedHashSet indices4 = new LinkedHashSet();
                d7a tableInfo4 = new d7a("Profile", RefactorProjectUtilLinkedHashMap2, foreignKeys4, indices4);
                d7a tableInfo4Read2 = sq3.G(db, "Profile");
                if (!tableInfo4.equals(tableInfo4Read2)) {
                    schemaValidationResult = new hj3(false, StringConcat.concat("Profile(com.github.shadowsocks.database.Profile).\n Expected:\n", tableInfo4, "\n Found:\n", tableInfo4Read2));
                } else {
                    // This KeyValuePair description is identical to the one in kind 6 but built
                    // separately. value is BLOB, and all three columns are NOT NULL.
                    LinkedHashMap linkedHashMap4 = new LinkedHashMap();
                    linkedHashMap4.put("key", new a7a(1, "key", "TEXT", null, true, 1));
                    linkedHashMap4.put("valueType", new a7a(0, "valueType", "INTEGER", null, true, 1));
                    LinkedHashSet foreignKeys5 = SchemaSqlHelper.putColumn(linkedHashMap4, "value", new a7a(0, "value", "BLOB", null, true, 1));
                    LinkedHashSet indices5 = new LinkedHashSet();
                    d7a tableInfo5 = new d7a("KeyValuePair", linkedHashMap4, foreignKeys5, indices5);
                    d7a tableInfo5Read = sq3.G(db, "KeyValuePair");
                    if (tableInfo5.equals(tableInfo5Read)) {
                        schemaValidationResult = new hj3(true, null);
                    } else {
                        schemaValidationResult = new hj3(false, StringConcat.concat("KeyValuePair(com.github.shadowsocks.database.KeyValuePair).\n Expected:\n", tableInfo5, "\n Found:\n", tableInfo5Read));
                    }
                }
                break;
            // Kind 6 checks only KeyValuePair, with the same three a7a entries as kind 5's second
            // table.
            case 6:
                LinkedHashMap linkedHashMap5 = new LinkedHashMap();
                linkedHashMap5.put("key", new a7a(1, "key", "TEXT", null, true, 1));
                linkedHashMap5.put("valueType", new a7a(0, "valueType", "INTEGER", null, true, 1));
                LinkedHashSet foreignKeys6 = SchemaSqlHelper.putColumn(linkedHashMap5, "value", new a7a(0, "value", "BLOB", null, true, 1));
                LinkedHashSet indices6 = new LinkedHashSet();
                d7a tableInfo6 = new d7a("KeyValuePair", linkedHashMap5, foreignKeys6, indices6);
                d7a tableInfo6Read = sq3.G(db, "KeyValuePair");
                if (!tableInfo6.equals(tableInfo6Read)) {
                    schemaValidationResult = new hj3(false, StringConcat.concat("KeyValuePair(com.github.shadowsocks.database.KeyValuePair).\n Expected:\n", tableInfo6, "\n Found:\n", tableInfo6Read));
                } else {
                    schemaValidationResult = new hj3(true, null);
                }
                break;
            // The default branch, reached by kind 7, checks ad_randomizer: code as primary key
            // position 1, and timestamp, both non-null integers.
            default:
                LinkedHashMap linkedHashMap6 = new LinkedHashMap();
                linkedHashMap6.put("code", new a7a(1, "code", "INTEGER", null, true, 1));
                LinkedHashSet foreignKeys7 = SchemaSqlHelper.putColumn(linkedHashMap6, "timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
                LinkedHashSet indices7 = new LinkedHashSet();
                d7a tableInfo7 = new d7a("ad_randomizer", linkedHashMap6, foreignKeys7, indices7);
                d7a tableInfo7Read = sq3.G(db, "ad_randomizer");
                if (!tableInfo7.equals(tableInfo7Read)) {
                    schemaValidationResult = new hj3(false, StringConcat.concat("ad_randomizer(com.lordavex.retrofit_fabric.bad_urls_repo.BadRetrofitUrl).\n Expected:\n", tableInfo7, "\n Found:\n", tableInfo7Read));
                } else {
                    schemaValidationResult = new hj3(true, null);
                }
                break;
        }
        // Single exit point: every branch above leaves through break with the result already
        // assigned.
        return schemaValidationResult;
    }

    /**
     * Passes the super constructor a number and two strings. The first string is the identity_hash
     * that a writes into room_master_table for kind 0, so changing one without the other makes
     * them disagree. Java runs this super call before kind and value are assigned.
     */
    public RoomSchemaDelegate(AppConfigDatabase_Impl database) {
        super(11, "9a55ca8d2d3ceadadc319602852bfa26", "f309b59a693b7ff614aa872bc62dd561");
        this.kind = 0;
        this.value = database;
    }

    /**
     * Same pattern for kind 1; its first string matches the value inserted by the case-1 branch of
     * a.
     */
    public RoomSchemaDelegate(AppDatabase_Impl database) {
        super(69, "5ff4081f07a41da3520f0182f200e605", "8977ae29543c92be2dfaf0c0235cfea5");
        this.kind = 1;
        this.value = database;
    }

    /**
     * Kind 2; its first string matches the identity_hash inserted after the eighteen kind-2 tables
     * in a.
     */
    public RoomSchemaDelegate(CommonDatabase_Impl database) {
        super(11, "c4cd75d9d619170e6943dcaa532e1715", "0c195e2b6d95a1e7e50aa45adf22f134");
        this.kind = 2;
        this.value = database;
    }

    /**
     * Kind 3; its first string matches the value inserted by the case-3 branch of a.
     */
    public RoomSchemaDelegate(ConfigDatabase_Impl database) {
        super(2, "51daa4ae37d7e7857e648acd053d7933", "9df67d8ed7d54347caea68f0fa4bf3ed");
        this.kind = 3;
        this.value = database;
    }

    /**
     * Kind 4; its first string matches the value inserted by the case-4 branch of a.
     */
    public RoomSchemaDelegate(LoggerDatabase_Impl database) {
        super(1, "8d8bd445f41b009352150328788c3a3e", "a66f7bd9a7d5de81d6ffa4f85b617caa");
        this.kind = 4;
        this.value = database;
    }

    /**
     * Kind 5; its first string matches the value inserted by the case-5 branch of a.
     */
    public RoomSchemaDelegate(PrivateDatabase_Impl database) {
        super(29, "5b5c55a1277c63e14416316f9198ed43", "94647bf30cde4c98836bbcacc0aa8584");
        this.kind = 5;
        this.value = database;
    }

    /**
     * Kind 6; its first string matches the value inserted by the case-6 branch of a.
     */
    public RoomSchemaDelegate(PublicDatabase_Impl database) {
        super(3, "f1aab1fb633378621635c344dbc8ac7b", "a783368c5c4695eae7b2598a57d92ac9");
        this.kind = 6;
        this.value = database;
    }

    /**
     * Kind 7, the only value the default branches receive; its first string matches the value
     * inserted by the default branch of a.
     */
    public RoomSchemaDelegate(RetrofitDatabase_Impl database) {
        super(1, "2ce269b3e6e547e29b6887eda4f5adb5", "c7cf7d08569e209bf7499f10f5925708");
        this.kind = 7;
        this.value = database;
    }

    /**
     * Checks the eighteen kind-2 tables in the order a creates them. It returns hj3(false,
     * message) at the first d7a that differs from what sq3.G returns for that table name, and
     * hj3(true, null) only after the last table matches. Each block builds a fresh map and fresh
     * sets, so no state carries over from one table to the next.
     */
    private final hj3 validateTables(xy8 db) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("packageName", new a7a(1, "packageName", "TEXT", null, true, 1));
        LinkedHashSet foreignKeys0 = SchemaSqlHelper.putColumn(linkedHashMap, "isSelected", new a7a(0, "isSelected", "INTEGER", null, true, 1));
        LinkedHashSet indices0 = new LinkedHashSet();
        d7a tableInfo0 = new d7a("vpn_filter", linkedHashMap, foreignKeys0, indices0);
        d7a tableInfo0Read = sq3.G(db, "vpn_filter");
        // Early return: later tables are not examined, so the message names only this first
        // failing table.
        if (!tableInfo0.equals(tableInfo0Read)) {
            return new hj3(false, StringConcat.concat("vpn_filter(com.lordavex.vpnfilter.dao.VpnFilterEntity).\n Expected:\n", tableInfo0, "\n Found:\n", tableInfo0Read));
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys1 = SchemaSqlHelper.putColumn(linkedHashMap2, "isBypass", new a7a(0, "isBypass", "INTEGER", null, true, 1));
        LinkedHashSet indices1 = new LinkedHashSet();
        d7a tableInfo1 = new d7a("global_mode", linkedHashMap2, foreignKeys1, indices1);
        d7a tableInfo1Read = sq3.G(db, "global_mode");
        if (!tableInfo1.equals(tableInfo1Read)) {
            return new hj3(false, StringConcat.concat("global_mode(com.lordavex.vpnfilter.dao.GlobalModeEntity).\n Expected:\n", tableInfo1, "\n Found:\n", tableInfo1Read));
        }
        // UnlockConfig's three non-key columns all carry defaults in a, given here as "0", "0" and
        // "''".
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        linkedHashMap3.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        linkedHashMap3.put("lock_after_launch_threshold", new a7a(0, "lock_after_launch_threshold", "INTEGER", "0", true, 1));
        linkedHashMap3.put("app_unlock_duration_hours", new a7a(0, "app_unlock_duration_hours", "INTEGER", "0", true, 1));
        LinkedHashSet foreignKeys2 = SchemaSqlHelper.putColumn(linkedHashMap3, "offer_tag", new a7a(0, "offer_tag", "TEXT", "''", true, 1));
        LinkedHashSet indices2 = new LinkedHashSet();
        d7a tableInfo2 = new d7a("UnlockConfig", linkedHashMap3, foreignKeys2, indices2);
        d7a tableInfo2Read = sq3.G(db, "UnlockConfig");
        if (!tableInfo2.equals(tableInfo2Read)) {
            return new hj3(false, StringConcat.concat("UnlockConfig(com.lordavex.appunlock.repository.localsource.room.UnlockConfigDbEntity).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfo2Read));
        }
        LinkedHashMap linkedHashMap4 = new LinkedHashMap();
        linkedHashMap4.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        // c_type gets 2 because it is the second column in PRIMARY KEY(`id`, `c_type`); id, above,
        // gets 1.
        linkedHashMap4.put("c_type", new a7a(2, "c_type", "INTEGER", null, true, 1));
        linkedHashMap4.put("name", new a7a(0, "name", "TEXT", null, false, 1));
        linkedHashMap4.put("country", new a7a(0, "country", "TEXT", null, false, 1));
        linkedHashMap4.put("location", new a7a(0, "location", "TEXT", null, false, 1));
        linkedHashMap4.put("text", new a7a(0, "text", "TEXT", null, false, 1));
        linkedHashMap4.put("active", new a7a(0, "active", "INTEGER", null, false, 1));
        linkedHashMap4.put("list", new a7a(0, "list", "INTEGER", null, false, 1));
        linkedHashMap4.put("vip", new a7a(0, "vip", "INTEGER", null, false, 1));
        linkedHashMap4.put("username", new a7a(0, "username", "TEXT", null, false, 1));
        linkedHashMap4.put("password", new a7a(0, "password", "TEXT", null, false, 1));
        linkedHashMap4.put("instance_ids", new a7a(0, "instance_ids", "TEXT", null, false, 1));
        linkedHashMap4.put("image_url", new a7a(0, "image_url", "TEXT", null, false, 1));
        linkedHashMap4.put("alt_tun", new a7a(0, "alt_tun", "TEXT", null, false, 1));
        linkedHashMap4.put("protocol", new a7a(0, "protocol", "TEXT", null, false, 1));
        linkedHashMap4.put("s", new a7a(0, "s", "INTEGER", "1", true, 1));
        linkedHashMap4.put("timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys3 = SchemaSqlHelper.putColumn(linkedHashMap4, "offlineTimeout", new a7a(0, "offlineTimeout", "INTEGER", null, false, 1));
        LinkedHashSet indices3 = new LinkedHashSet();
        d7a tableInfo3 = new d7a("ExternalLocationConfig", linkedHashMap4, foreignKeys3, indices3);
        d7a tableInfo3Read = sq3.G(db, "ExternalLocationConfig");
        if (!tableInfo3.equals(tableInfo3Read)) {
            return new hj3(false, StringConcat.concat("ExternalLocationConfig(com.lordavex.connectconfig.external.ExternalLocationConfigDbEntity).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfo3Read));
        }
        LinkedHashMap linkedHashMap5 = new LinkedHashMap();
        // In LocationConfig, id and c_type are ordinary columns, so both get 0 even though they
        // come first. text, further down, gets 1 as the sole key.
        linkedHashMap5.put("id", new a7a(0, "id", "INTEGER", null, true, 1));
        linkedHashMap5.put("c_type", new a7a(0, "c_type", "INTEGER", null, true, 1));
        linkedHashMap5.put("name", new a7a(0, "name", "TEXT", null, false, 1));
        linkedHashMap5.put("country", new a7a(0, "country", "TEXT", null, false, 1));
        linkedHashMap5.put("location", new a7a(0, "location", "TEXT", null, false, 1));
        // text is NOT NULL here (true) but nullable in ExternalLocationConfig; each description
        // must follow its own CREATE statement, not the other table's.
        linkedHashMap5.put("text", new a7a(1, "text", "TEXT", null, true, 1));
        linkedHashMap5.put("active", new a7a(0, "active", "INTEGER", null, false, 1));
        linkedHashMap5.put("list", new a7a(0, "list", "INTEGER", null, false, 1));
        linkedHashMap5.put("vip", new a7a(0, "vip", "INTEGER", null, false, 1));
        linkedHashMap5.put("username", new a7a(0, "username", "TEXT", null, false, 1));
        linkedHashMap5.put("password", new a7a(0, "password", "TEXT", null, false, 1));
        linkedHashMap5.put("instance_ids", new a7a(0, "instance_ids", "TEXT", null, false, 1));
        linkedHashMap5.put("image_url", new a7a(0, "image_url", "TEXT", null, false, 1));
        linkedHashMap5.put("alt_tun", new a7a(0, "alt_tun", "TEXT", null, false, 1));
        linkedHashMap5.put("protocol", new a7a(0, "protocol", "TEXT", null, false, 1));
        linkedHashMap5.put("s", new a7a(0, "s", "INTEGER", "1", true, 1));
        linkedHashMap5.put("is_static_back", new a7a(0, "is_static_back", "INTEGER", null, false, 1));
        linkedHashMap5.put("offlineTimeout", new a7a(0, "offlineTimeout", "INTEGER", null, false, 1));
        linkedHashMap5.put("signaling", new a7a(0, "signaling", "TEXT", null, false, 1));
        linkedHashMap5.put("timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
        // whitelist, the last column, defaults to 0 and goes through putColumn like every table's
        // final column.
        LinkedHashSet foreignKeys4 = SchemaSqlHelper.putColumn(linkedHashMap5, "whitelist", new a7a(0, "whitelist", "INTEGER", "0", true, 1));
        LinkedHashSet indices4 = new LinkedHashSet();
        d7a tableInfo4 = new d7a("LocationConfig", linkedHashMap5, foreignKeys4, indices4);
        d7a tableInfo4Read = sq3.G(db, "LocationConfig");
        if (!tableInfo4.equals(tableInfo4Read)) {
            return new hj3(false, StringConcat.concat("LocationConfig(com.lordavex.connectconfig.local.LocationConfigDbEntity).\n Expected:\n", tableInfo4, "\n Found:\n", tableInfo4Read));
        }
        LinkedHashMap linkedHashMap6 = new LinkedHashMap();
        linkedHashMap6.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        linkedHashMap6.put("name", new a7a(0, "name", "TEXT", null, false, 1));
        linkedHashMap6.put("country", new a7a(0, "country", "TEXT", null, false, 1));
        linkedHashMap6.put("location", new a7a(0, "location", "TEXT", null, false, 1));
        linkedHashMap6.put("text", new a7a(0, "text", "TEXT", null, false, 1));
        linkedHashMap6.put("active", new a7a(0, "active", "INTEGER", null, false, 1));
        linkedHashMap6.put("list", new a7a(0, "list", "INTEGER", null, false, 1));
        linkedHashMap6.put("vip", new a7a(0, "vip", "INTEGER", null, false, 1));
        linkedHashMap6.put("username", new a7a(0, "username", "TEXT", null, false, 1));
        linkedHashMap6.put("password", new a7a(0, "password", "TEXT", null, false, 1));
        linkedHashMap6.put("instanceIds", new a7a(0, "instanceIds", "TEXT", null, false, 1));
        LinkedHashSet foreignKeys5 = SchemaSqlHelper.putColumn(linkedHashMap6, "imageUrl", new a7a(0, "imageUrl", "TEXT", null, false, 1));
        LinkedHashSet indices5 = new LinkedHashSet();
        d7a tableInfo5 = new d7a("Location", linkedHashMap6, foreignKeys5, indices5);
        d7a tableInfo5Read = sq3.G(db, "Location");
        if (!tableInfo5.equals(tableInfo5Read)) {
            return new hj3(false, StringConcat.concat("Location(com.lordavex.locations.Location).\n Expected:\n", tableInfo5, "\n Found:\n", tableInfo5Read));
        }
        LinkedHashMap linkedHashMap7 = new LinkedHashMap();
        linkedHashMap7.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        linkedHashMap7.put("name", new a7a(0, "name", "TEXT", null, false, 1));
        linkedHashMap7.put("country", new a7a(0, "country", "TEXT", null, false, 1));
        linkedHashMap7.put("location", new a7a(0, "location", "TEXT", null, false, 1));
        linkedHashMap7.put("active", new a7a(0, "active", "INTEGER", null, false, 1));
        linkedHashMap7.put("list", new a7a(0, "list", "INTEGER", null, false, 1));
        linkedHashMap7.put("vip", new a7a(0, "vip", "INTEGER", null, false, 1));
        LinkedHashSet foreignKeys6 = SchemaSqlHelper.putColumn(linkedHashMap7, "imageUrl", new a7a(0, "imageUrl", "TEXT", null, false, 1));
        LinkedHashSet indices6 = new LinkedHashSet();
        d7a tableInfo6 = new d7a("LocationUpdate", linkedHashMap7, foreignKeys6, indices6);
        d7a tableInfo6Read = sq3.G(db, "LocationUpdate");
        if (!tableInfo6.equals(tableInfo6Read)) {
            return new hj3(false, StringConcat.concat("LocationUpdate(com.lordavex.locations.LocationUpdate).\n Expected:\n", tableInfo6, "\n Found:\n", tableInfo6Read));
        }
        LinkedHashMap linkedHashMap8 = new LinkedHashMap();
        linkedHashMap8.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        linkedHashMap8.put("country", new a7a(0, "country", "TEXT", null, false, 1));
        LinkedHashSet foreignKeys7 = SchemaSqlHelper.putColumn(linkedHashMap8, "ip", new a7a(0, "ip", "TEXT", null, false, 1));
        LinkedHashSet indices7 = new LinkedHashSet();
        d7a tableInfo7 = new d7a("Server", linkedHashMap8, foreignKeys7, indices7);
        d7a tableInfo7Read = sq3.G(db, "Server");
        if (!tableInfo7.equals(tableInfo7Read)) {
            return new hj3(false, StringConcat.concat("Server(com.lordavex.locations.Server).\n Expected:\n", tableInfo7, "\n Found:\n", tableInfo7Read));
        }
        LinkedHashMap linkedHashMap9 = new LinkedHashMap();
        linkedHashMap9.put("url", new a7a(1, "url", "TEXT", null, true, 1));
        linkedHashMap9.put("timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
        linkedHashMap9.put("reason", new a7a(0, "reason", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys8 = SchemaSqlHelper.putColumn(linkedHashMap9, "isOnStart", new a7a(0, "isOnStart", "INTEGER", null, true, 1));
        LinkedHashSet indices8 = new LinkedHashSet();
        d7a tableInfo8 = new d7a("tr_d_rejected_urls", linkedHashMap9, foreignKeys8, indices8);
        d7a tableInfo8Read = sq3.G(db, "tr_d_rejected_urls");
        if (!tableInfo8.equals(tableInfo8Read)) {
            return new hj3(false, StringConcat.concat("tr_d_rejected_urls(com.lordavex.vpnservice.impl.throttlingdetector.RejectedUrlEntity).\n Expected:\n", tableInfo8, "\n Found:\n", tableInfo8Read));
        }
        LinkedHashMap linkedHashMap10 = new LinkedHashMap();
        linkedHashMap10.put("invoiceId", new a7a(1, "invoiceId", "TEXT", null, true, 1));
        linkedHashMap10.put("productId", new a7a(0, "productId", "TEXT", null, true, 1));
        linkedHashMap10.put("createdAtMillis", new a7a(0, "createdAtMillis", "INTEGER", null, true, 1));
        linkedHashMap10.put("totalDurationMillis", new a7a(0, "totalDurationMillis", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys9 = SchemaSqlHelper.putColumn(linkedHashMap10, "totalSpentMillis", new a7a(0, "totalSpentMillis", "INTEGER", null, true, 1));
        LinkedHashSet indices9 = new LinkedHashSet();
        d7a tableInfo9 = new d7a("vip_time_packages", linkedHashMap10, foreignKeys9, indices9);
        d7a tableInfo9Read = sq3.G(db, "vip_time_packages");
        if (!tableInfo9.equals(tableInfo9Read)) {
            return new hj3(false, StringConcat.concat("vip_time_packages(com.lordavex.purchases.impl.premiumsaver.VipTimePackageEntity).\n Expected:\n", tableInfo9, "\n Found:\n", tableInfo9Read));
        }
        // Offers lists fifteen columns. id is the AUTOINCREMENT key and gets 1, while
        // price_with_discount_micros and trialDurationInMillis are its two nullable columns.
        LinkedHashMap linkedHashMap11 = new LinkedHashMap();
        linkedHashMap11.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        linkedHashMap11.put("tag", new a7a(0, "tag", "TEXT", "''", true, 1));
        linkedHashMap11.put("product_id", new a7a(0, "product_id", "TEXT", null, true, 1));
        linkedHashMap11.put("name", new a7a(0, "name", "TEXT", null, true, 1));
        linkedHashMap11.put("description", new a7a(0, "description", "TEXT", null, true, 1));
        linkedHashMap11.put("price_micros", new a7a(0, "price_micros", "INTEGER", null, true, 1));
        linkedHashMap11.put("price_with_discount_micros", new a7a(0, "price_with_discount_micros", "INTEGER", null, false, 1));
        linkedHashMap11.put("currency_code", new a7a(0, "currency_code", "TEXT", "''", true, 1));
        linkedHashMap11.put("duration_in_iso_8601", new a7a(0, "duration_in_iso_8601", "TEXT", null, true, 1));
        linkedHashMap11.put("trial_duration_in_iso_8601", new a7a(0, "trial_duration_in_iso_8601", "TEXT", "''", true, 1));
        linkedHashMap11.put("trialDurationInMillis", new a7a(0, "trialDurationInMillis", "INTEGER", null, false, 1));
        linkedHashMap11.put("offer_id", new a7a(0, "offer_id", "TEXT", "''", true, 1));
        linkedHashMap11.put("timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
        linkedHashMap11.put("pricing_phases", new a7a(0, "pricing_phases", "TEXT", "''", true, 1));
        LinkedHashSet foreignKeys10 = SchemaSqlHelper.putColumn(linkedHashMap11, "user_has_ever_subscribed", new a7a(0, "user_has_ever_subscribed", "INTEGER", "0", true, 1));
        LinkedHashSet indices10 = new LinkedHashSet();
        d7a tableInfo10 = new d7a("Offers", linkedHashMap11, foreignKeys10, indices10);
        d7a tableInfo10Read = sq3.G(db, "Offers");
        if (!tableInfo10.equals(tableInfo10Read)) {
            return new hj3(false, StringConcat.concat("Offers(com.lordavex.purchases.impl.subscriptionoffers.localsource.SubscriptionOfferDbEntity).\n Expected:\n", tableInfo10, "\n Found:\n", tableInfo10Read));
        }
        LinkedHashMap linkedHashMap12 = new LinkedHashMap();
        // tag comes first in the column list but second in PRIMARY KEY(`product_id`, `tag`), so it
        // gets 2, and product_id on the next line gets 1.
        linkedHashMap12.put("tag", new a7a(2, "tag", "TEXT", null, true, 1));
        linkedHashMap12.put("product_id", new a7a(1, "product_id", "TEXT", null, true, 1));
        linkedHashMap12.put("duration_millis", new a7a(0, "duration_millis", "INTEGER", null, true, 1));
        // base_zero_price is REAL, one of the two REAL columns in kind 2; the other is price in
        // time_grades.
        linkedHashMap12.put("base_zero_price", new a7a(0, "base_zero_price", "REAL", null, true, 1));
        linkedHashMap12.put("is_fixed", new a7a(0, "is_fixed", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys11 = SchemaSqlHelper.putColumn(linkedHashMap12, "timestamp", new a7a(0, "timestamp", "INTEGER", null, true, 1));
        LinkedHashSet indices11 = new LinkedHashSet();
        d7a tableInfo11 = new d7a("time_package_offers", linkedHashMap12, foreignKeys11, indices11);
        d7a tableInfo11Read = sq3.G(db, "time_package_offers");
        if (!tableInfo11.equals(tableInfo11Read)) {
            return new hj3(false, StringConcat.concat("time_package_offers(com.lordavex.purchases.impl.timepackageoffers.localsource.TimePackageOfferDbEntity).\n Expected:\n", tableInfo11, "\n Found:\n", tableInfo11Read));
        }
        LinkedHashMap linkedHashMap13 = new LinkedHashMap();
        // time_grades is keyed on the pair time_package_plan_product_id (1) and
        // from_duration_millis (2), so it holds at most one price per plan and starting duration.
        linkedHashMap13.put("time_package_plan_product_id", new a7a(1, "time_package_plan_product_id", "TEXT", null, true, 1));
        linkedHashMap13.put("from_duration_millis", new a7a(2, "from_duration_millis", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys12 = SchemaSqlHelper.putColumn(linkedHashMap13, "price", new a7a(0, "price", "REAL", null, true, 1));
        LinkedHashSet indices12 = new LinkedHashSet();
        d7a tableInfo12 = new d7a("time_grades", linkedHashMap13, foreignKeys12, indices12);
        d7a tableInfo12Read = sq3.G(db, "time_grades");
        if (!tableInfo12.equals(tableInfo12Read)) {
            return new hj3(false, StringConcat.concat("time_grades(com.lordavex.purchases.impl.timepackageoffers.localsource.TimeGradeDbEntity).\n Expected:\n", tableInfo12, "\n Found:\n", tableInfo12Read));
        }
        LinkedHashMap linkedHashMap14 = new LinkedHashMap();
        // MessagesN's key is the TEXT id plus the INTEGER innerId, at positions 1 and 2, so the
        // same id may appear with different innerId values.
        linkedHashMap14.put("id", new a7a(1, "id", "TEXT", null, true, 1));
        linkedHashMap14.put("innerId", new a7a(2, "innerId", "INTEGER", null, true, 1));
        linkedHashMap14.put("message", new a7a(0, "message", "TEXT", null, true, 1));
        linkedHashMap14.put("from", new a7a(0, "from", "TEXT", null, true, 1));
        linkedHashMap14.put("time", new a7a(0, "time", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys13 = SchemaSqlHelper.putColumn(linkedHashMap14, "isRead", new a7a(0, "isRead", "INTEGER", null, true, 1));
        LinkedHashSet indices13 = new LinkedHashSet();
        d7a tableInfo13 = new d7a("MessagesN", linkedHashMap14, foreignKeys13, indices13);
        d7a tableInfo13Read = sq3.G(db, "MessagesN");
        if (!tableInfo13.equals(tableInfo13Read)) {
            return new hj3(false, StringConcat.concat("MessagesN(com.lordavex.support.impl.MessageDbEntity).\n Expected:\n", tableInfo13, "\n Found:\n", tableInfo13Read));
        }
        LinkedHashMap linkedHashMap15 = new LinkedHashMap();
        // SupportNotification has only id, so the map reaches putColumn empty, together with id's
        // a7a. The two remote_exclusion tables below follow the same one-column shape, with
        // packageName.
        LinkedHashSet foreignKeys14 = SchemaSqlHelper.putColumn(linkedHashMap15, "id", new a7a(1, "id", "TEXT", null, true, 1));
        LinkedHashSet indices14 = new LinkedHashSet();
        d7a tableInfo14 = new d7a("SupportNotification", linkedHashMap15, foreignKeys14, indices14);
        d7a tableInfo14Read = sq3.G(db, "SupportNotification");
        if (!tableInfo14.equals(tableInfo14Read)) {
            return new hj3(false, StringConcat.concat("SupportNotification(com.lordavex.supportnotifications.SupportNotificationEntity).\n Expected:\n", tableInfo14, "\n Found:\n", tableInfo14Read));
        }
        LinkedHashMap linkedHashMap16 = new LinkedHashMap();
        linkedHashMap16.put("id", new a7a(1, "id", "INTEGER", null, true, 1));
        linkedHashMap16.put("version", new a7a(0, "version", "INTEGER", null, true, 1));
        LinkedHashSet foreignKeys15 = SchemaSqlHelper.putColumn(linkedHashMap16, "configData", new a7a(0, "configData", "TEXT", null, true, 1));
        LinkedHashSet indices15 = new LinkedHashSet();
        d7a tableInfo15 = new d7a("fb_remote_config_cache", linkedHashMap16, foreignKeys15, indices15);
        d7a tableInfo15Read = sq3.G(db, "fb_remote_config_cache");
        if (!tableInfo15.equals(tableInfo15Read)) {
            return new hj3(false, StringConcat.concat("fb_remote_config_cache(com.lordavex.remote_config.impl.fb.FbConfigCacheEntity).\n Expected:\n", tableInfo15, "\n Found:\n", tableInfo15Read));
        }
        LinkedHashMap linkedHashMap17 = new LinkedHashMap();
        LinkedHashSet foreignKeys16 = SchemaSqlHelper.putColumn(linkedHashMap17, "packageName", new a7a(1, "packageName", "TEXT", null, true, 1));
        LinkedHashSet indices16 = new LinkedHashSet();
        d7a tableInfo16 = new d7a("remote_exclusion_applied", linkedHashMap17, foreignKeys16, indices16);
        d7a tableInfo16Read = sq3.G(db, "remote_exclusion_applied");
        if (!tableInfo16.equals(tableInfo16Read)) {
            return new hj3(false, StringConcat.concat("remote_exclusion_applied(com.lordavex.vpnfilter.dao.RemoteExclusionAppliedEntity).\n Expected:\n", tableInfo16, "\n Found:\n", tableInfo16Read));
        }
        // The dismissed table repeats the applied table's single packageName key; only the table
        // name and the message text differ.
        LinkedHashMap linkedHashMap18 = new LinkedHashMap();
        LinkedHashSet foreignKeys17 = SchemaSqlHelper.putColumn(linkedHashMap18, "packageName", new a7a(1, "packageName", "TEXT", null, true, 1));
        LinkedHashSet indices17 = new LinkedHashSet();
        d7a tableInfo17 = new d7a("remote_exclusion_dismissed", linkedHashMap18, foreignKeys17, indices17);
        d7a tableInfo17Read = sq3.G(db, "remote_exclusion_dismissed");
        if (!tableInfo17.equals(tableInfo17Read)) {
            return new hj3(false, StringConcat.concat("remote_exclusion_dismissed(com.lordavex.vpnfilter.dao.RemoteExclusionDismissedEntity).\n Expected:\n", tableInfo17, "\n Found:\n", tableInfo17Read));
        }
        // Reached only when all eighteen comparisons have matched.
        return new hj3(true, null);
    }
}
