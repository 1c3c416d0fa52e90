/*
 * Room database implementation for the ad_randomizer table, behind a single DAO. The open delegate
 * creates the table, records the schema hash and validates two columns against the file on disk.
 * Only ad_randomizer is cleared and tracked. No auto migrations or type converters are declared.
 */
package com.lordavex.retrofit_fabric.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsDao
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsDao_Impl
import kotlin.reflect.KClass

@Suppress("ClassName")
internal class RetrofitDatabase_Impl : RetrofitDatabase() {
    /**
     * The DAO is built once on first access and reused.
     */
    private val _retrofitBadUrlsDao: Lazy<RetrofitBadUrlsDao> = lazy { RetrofitBadUrlsDao_Impl(this) }

    /**
     * Hands out the shared lazily built DAO on every call.
     */
    override fun retrofitBadUrlsDao(): RetrofitBadUrlsDao = _retrofitBadUrlsDao.value

    /**
     * Only ad_randomizer is tracked. A table left out here would not notify observers of its changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "ad_randomizer")
    }

    override fun clearAllTables() {
        // The false flag states that the schema has no foreign keys to handle when clearing.
        super.performClear(false, "ad_randomizer")
    }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "4f0c641cadf0e63d0b80017cd399a0e0", "4f0c641cadf0e63d0b80017cd399a0e0") {
            override fun createAllTables(connection: SQLiteConnection) {
                // code is a non-autoincrement primary key, so inserting an existing code conflicts
                // with the stored row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ad_randomizer` (`code` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`code`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // A single master row at id 42 holds the hash, and INSERT OR REPLACE keeps it at
                // one row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f0c641cadf0e63d0b80017cd399a0e0')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only the data table is dropped; the master table remains.
                connection.execSQL("DROP TABLE IF EXISTS `ad_randomizer`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Hooks the invalidation tracker to the newly opened connection.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Drops FTS sync triggers ahead of migration; no FTS table exists in this schema.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Must mirror the CREATE statement: code has key position 1, timestamp has 0, both
                // are non-null, and there are no foreign keys or indices.
                val expected = TableInfo(
                    "ad_randomizer",
                    listOf(
                        column("code", "INTEGER", true, 1),
                        column("timestamp", "INTEGER", true, 0),
                    ).associateBy { it.name },
                    emptySet(),
                    emptySet(),
                )
                val found = TableInfo.read(connection, "ad_randomizer")
                // Any column difference fails validation, with both schemas in the message.
                return if (expected != found) {
                    ValidationResult(false, "ad_randomizer(${expected.name}).\n Expected:\n$expected\n Found:\n$found")
                } else {
                    ValidationResult(true, null)
                }
            }

            // The column has no default value and is marked entity-derived so that the comparison
            // with the read-back schema works.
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
        // The DAO is listed with no converters.
        requiredTypeConverters.put(RetrofitBadUrlsDao::class, emptyList())
        return requiredTypeConverters
    }
}
