/*
 * Describes to Room's open helper a version-29 schema of two tables, Profile and KeyValuePair.
 * Room calls createAllTables for a new database file, dropAllTables for a destructive migration,
 * onPreMigrate and onPostMigrate around migrations, onValidateSchema to compare the tables on disk
 * with the expected ones, and onOpen once the database is ready. The create, drop and open hooks
 * each fetch a callback list from the owning PrivateDatabase_Impl and notify every callback in it.
 * onOpen first hands the database to that owner and initialises its invalidation tracker, then
 * notifies the callbacks.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.shadowsocks.database.PrivateDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database that supplies the callback lists and receives the opened database in onOpen.
     */
    public final PrivateDatabase_Impl database;

    public DatabaseSchemaDelegate(PrivateDatabase_Impl impl) {
        // 29 is the schema version Room compares against the version stored in the file to decide
        // whether migration is needed.
        super(29);
        this.database = impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The statements define Profile with an autoincrement id, KeyValuePair keyed by its text
        // key, and Room's master table with a single identity-hash row at id 42.
        androidx.viewpager.widget.a_2.t(db, "CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `host` TEXT NOT NULL, `remotePort` INTEGER NOT NULL, `password` TEXT NOT NULL, `method` TEXT NOT NULL, `route` TEXT NOT NULL, `remoteDns` TEXT NOT NULL, `proxyApps` INTEGER NOT NULL, `bypass` INTEGER NOT NULL, `udpdns` INTEGER NOT NULL, `ipv6` INTEGER NOT NULL, `metered` INTEGER NOT NULL, `individual` TEXT NOT NULL, `plugin` TEXT, `udpFallback` INTEGER, `subscription` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `userOrder` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `valueType` INTEGER NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`key`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b5c55a1277c63e14416316f9198ed43')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Profile`");
        db.execSQL("DROP TABLE IF EXISTS `KeyValuePair`");
        // Callbacks are told of the destructive migration only after both tables are dropped; a
        // null list means none are registered, so the loop is skipped.
        List callbacks = PrivateDatabase_Impl.callbacksForDrop(this.database);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List callbacks = PrivateDatabase_Impl.callbacksForCreate(this.database);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        PrivateDatabase_Impl.setOpenedDatabase(this.database, db);
        // This setup precedes the callback loop, so every open callback runs after the owner
        // already has the database and its tracker.
        this.database.internalInitInvalidationTracker(db);
        List callbacks = PrivateDatabase_Impl.callbacksForOpen(this.database);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's utility removes full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected Profile columns; Column arguments are name, SQL type, not-null flag,
        // primary-key position (1 for id, 0 elsewhere), no default, and the created-from-entity
        // marker. Capacity 20 matches the twenty columns in the CREATE statement.
        HashMap hashMap = new HashMap(20);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // name, plugin and udpFallback are the only nullable columns, matching the CREATE
        // statement.
        hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        hashMap.put("remotePort", new TableInfo.Column("remotePort", "INTEGER", true, 0, null, 1));
        hashMap.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        hashMap.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
        hashMap.put("route", new TableInfo.Column("route", "TEXT", true, 0, null, 1));
        hashMap.put("remoteDns", new TableInfo.Column("remoteDns", "TEXT", true, 0, null, 1));
        hashMap.put("proxyApps", new TableInfo.Column("proxyApps", "INTEGER", true, 0, null, 1));
        hashMap.put("bypass", new TableInfo.Column("bypass", "INTEGER", true, 0, null, 1));
        hashMap.put("udpdns", new TableInfo.Column("udpdns", "INTEGER", true, 0, null, 1));
        hashMap.put("ipv6", new TableInfo.Column("ipv6", "INTEGER", true, 0, null, 1));
        hashMap.put("metered", new TableInfo.Column("metered", "INTEGER", true, 0, null, 1));
        hashMap.put("individual", new TableInfo.Column("individual", "TEXT", true, 0, null, 1));
        hashMap.put("plugin", new TableInfo.Column("plugin", "TEXT", false, 0, null, 1));
        hashMap.put("udpFallback", new TableInfo.Column("udpFallback", "INTEGER", false, 0, null, 1));
        hashMap.put("subscription", new TableInfo.Column("subscription", "INTEGER", true, 0, null, 1));
        hashMap.put("tx", new TableInfo.Column("tx", "INTEGER", true, 0, null, 1));
        hashMap.put("rx", new TableInfo.Column("rx", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys = androidx.viewpager.widget.a_2.m(hashMap, "userOrder", new TableInfo.Column("userOrder", "INTEGER", true, 0, null, 1), 0);
        // The empty set means no indices are expected on Profile.
        TableInfo tableInfo = new TableInfo("Profile", hashMap, foreignKeys, new HashSet(0));
        // TableInfo.read reflects the real table; equality compares columns, foreign keys and
        // indices, so any drift in type, nullability or key makes validation fail.
        TableInfo tableInfoBTmp = TableInfo.read(db, "Profile");
        if (!tableInfo.equals(tableInfoBTmp)) {
            // Failing here stops before KeyValuePair is checked, and the expected and found
            // descriptions are among the arguments to help diagnose the mismatch.
            return new RoomOpenHelper.ValidationResult(false, androidx.viewpager.widget.a_2.h("Profile(com.github.shadowsocks.database.Profile).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoBTmp));
        }
        // Same check for KeyValuePair: key is its sole primary-key column and value must be a
        // non-null BLOB.
        HashMap hashMap2 = new HashMap(3);
        hashMap2.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        hashMap2.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys2 = androidx.viewpager.widget.a_2.m(hashMap2, "value", new TableInfo.Column("value", "BLOB", true, 0, null, 1), 0);
        TableInfo tableInfo2 = new TableInfo("KeyValuePair", hashMap2, foreignKeys2, new HashSet(0));
        TableInfo tableInfoBTmp2 = TableInfo.read(db, "KeyValuePair");
        if (!tableInfo2.equals(tableInfoBTmp2)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.viewpager.widget.a_2.h("KeyValuePair(com.github.shadowsocks.database.KeyValuePair).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoBTmp2));
        }
        // Both tables match, so validation passes with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
