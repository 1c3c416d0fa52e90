/*
 * Room database implementation with a single table, LogEvents, served through one DAO. Room calls
 * the open delegate to create, validate or drop the table and to record the schema hash. The
 * tracker and the clear call are both limited to LogEvents. There are no auto migrations and no
 * type converters.
 */
package com.lordavex.logger.impl.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.lordavex.logger.impl.model.localsource.room.LogEventDao
import com.lordavex.logger.impl.model.localsource.room.LogEventDao_Impl
import kotlin.reflect.KClass

@Suppress("ClassName")
internal class LoggerDatabase_Impl : LoggerDatabase() {
    /**
     * The DAO is built once on first access and reused.
     */
    private val _logEventDao: Lazy<LogEventDao> = lazy { LogEventDao_Impl(this) }

    /**
     * Each call returns the same instance, so every caller shares one DAO bound to this database.
     */
    override fun logReportDao(): LogEventDao = _logEventDao.value

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // No shadow or view tables are registered, so only direct writes to LogEvents reach
        // observers.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "LogEvents")
    }

    override fun clearAllTables() {
        // The false flag tells Room the schema has no foreign keys, so clearing needs no
        // constraint handling.
        super.performClear(false, "LogEvents")
    }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "2a1b3875aae3b1a0c4b2f152369abb23", "2a1b3875aae3b1a0c4b2f152369abb23") {
            override fun createAllTables(connection: SQLiteConnection) {
                // The id autoincrements, so new rows get increasing ids without one being
                // supplied; additional_data is the only nullable column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LogEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `application_id` TEXT NOT NULL, `description` TEXT NOT NULL, `time` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `app_version` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `additional_data` TEXT, `timestamp` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The master table keeps a single row at id 42, and INSERT OR REPLACE overwrites
                // it rather than adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a1b3875aae3b1a0c4b2f152369abb23')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only the data table is dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `LogEvents`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on this connection, so observers hear of writes made
                // after the database opens.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Clears any FTS sync triggers before a migration runs; no FTS table is declared
                // here.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // This must match the CREATE statement column by column. Only id has key position
                // 1, every other column has 0, and both sets are empty because no foreign keys or
                // indices are declared.
                val expected = TableInfo(
                    "LogEvents",
                    listOf(
                        column("id", "INTEGER", true, 1),
                        column("name", "TEXT", true, 0),
                        column("application_id", "TEXT", true, 0),
                        column("description", "TEXT", true, 0),
                        column("time", "INTEGER", true, 0),
                        column("user_id", "TEXT", true, 0),
                        column("app_version", "TEXT", true, 0),
                        column("version_code", "INTEGER", true, 0),
                        column("additional_data", "TEXT", false, 0),
                        column("timestamp", "INTEGER", true, 0),
                    ).associateBy { it.name },
                    emptySet(),
                    emptySet(),
                )
                val found = TableInfo.read(connection, "LogEvents")
                // Any difference in a column's name, type, nullability or key position fails
                // validation, and the message prints both schemas.
                return if (expected != found) {
                    ValidationResult(false, "LogEvents(${expected.name}).\n Expected:\n$expected\n Found:\n$found")
                } else {
                    ValidationResult(true, null)
                }
            }

            // Builds a column with no default value, marked as coming from the entity so it
            // compares equal to the columns read back.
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
        // The DAO is mapped to an empty list, meaning it needs no type converters.
        val requiredTypeConverters = mutableMapOf<KClass<*>, List<KClass<*>>>()
        requiredTypeConverters.put(LogEventDao::class, emptyList())
        return requiredTypeConverters
    }
}
