/*
 * Room database implementation for the AdsData table, reached through one DAO. The open delegate
 * creates the table, stores the schema hash in room_master_table and checks the table on disk
 * against the expected columns. Clearing and change tracking cover only AdsData. Migrations and
 * converters are empty.
 */
package com.lordavex.remote_config.impl.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.lordavex.remote_config.impl.ConfigsRowTextsCashDao
import com.lordavex.remote_config.impl.ConfigsRowTextsCashDao_Impl
import kotlin.reflect.KClass

@Suppress("ClassName")
internal class ConfigDatabase_Impl : ConfigDatabase() {
    /**
     * The DAO is built once on first access and reused.
     */
    private val _configsRowTextsCashDao: Lazy<ConfigsRowTextsCashDao> = lazy { ConfigsRowTextsCashDao_Impl(this) }

    /**
     * Returns the one DAO instance that is built lazily and shared by all callers.
     */
    override fun configsRowTextsCashDao(): ConfigsRowTextsCashDao = _configsRowTextsCashDao.value

    /**
     * Only AdsData is tracked. A table left out here would not notify observers of its changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "AdsData")
    }

    override fun clearAllTables() {
        // Passing false means there are no foreign keys to account for while clearing.
        super.performClear(false, "AdsData")
    }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "8dccc32fd3fa71874cadf7e5c84975d9", "8dccc32fd3fa71874cadf7e5c84975d9") {
            override fun createAllTables(connection: SQLiteConnection) {
                // ord is declared as a plain primary key, not autoincrement, so writers must
                // supply it. Every column is NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AdsData` (`ord` INTEGER NOT NULL, `pl_cert` TEXT NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ord`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The row at id 42 is the only one in the master table, and INSERT OR REPLACE
                // rewrites it on each create.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8dccc32fd3fa71874cadf7e5c84975d9')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Drops AdsData only and leaves the master table in place.
                connection.execSQL("DROP TABLE IF EXISTS `AdsData`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Change tracking begins on the opened connection.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes FTS sync triggers before migrating; this schema has no FTS tables.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Expected schema: ord is key position 1, the other three columns are 0 and all
                // are non-null, with no foreign keys or indices.
                val expected = TableInfo(
                    "AdsData",
                    listOf(
                        column("ord", "INTEGER", true, 1),
                        column("pl_cert", "TEXT", true, 0),
                        column("duration", "INTEGER", true, 0),
                        column("timestamp", "INTEGER", true, 0),
                    ).associateBy { it.name },
                    emptySet(),
                    emptySet(),
                )
                val found = TableInfo.read(connection, "AdsData")
                // A mismatch in any column property fails the open, and the message shows the
                // expected and found schemas.
                return if (expected != found) {
                    ValidationResult(false, "AdsData(${expected.name}).\n Expected:\n$expected\n Found:\n$found")
                } else {
                    ValidationResult(true, null)
                }
            }

            // Creates a column with no default value, flagged as entity-derived so it equals what
            // is read back.
            private fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int) =
                TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
        }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Maps the DAO to the converters it needs. An empty list means none.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val requiredTypeConverters = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO needs no converters, shown by its empty list.
        requiredTypeConverters.put(ConfigsRowTextsCashDao::class, emptyList())
        return requiredTypeConverters
    }
}
