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
   * Each DAO is built on first use and then reused.
   */
  private val _logReportDao: Lazy<LogEventDao> = lazy { LogEventDao_Impl(this) }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "LogEvents")
  }

  override fun clearAllTables() {
    super.performClear(false, "LogEvents")
  }

  /**
   * Room uses this delegate when opening the database.
   */
  override fun createOpenDelegate(): RoomOpenDelegate =
    object : RoomOpenDelegate(1, "a64800cedf2b16e251390d3e2e32071e", "50b71dcad84f52c06f5a2775acf50083") {
      override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `application_id` TEXT NOT NULL, `description` TEXT NOT NULL, `time` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `app_version` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `additional_data` TEXT, `timestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a64800cedf2b16e251390d3e2e32071e')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `LogEvents`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * Each expected table is compared with what the database holds; the first that differs
       * gives a failing result naming it and both descriptions.
       */
      override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val expectedTables = listOf(
            table(
              "LogEvents",
              column("id", "INTEGER", true, 1, null),
              column("name", "TEXT", true, 0, null),
              column("application_id", "TEXT", true, 0, null),
              column("description", "TEXT", true, 0, null),
              column("time", "INTEGER", true, 0, null),
              column("user_id", "TEXT", true, 0, null),
              column("app_version", "TEXT", true, 0, null),
              column("version_code", "INTEGER", true, 0, null),
              column("additional_data", "TEXT", false, 0, null),
              column("timestamp", "INTEGER", true, 0, null),
            ),
        )
        for (expected in expectedTables) {
          val found = TableInfo.read(connection, expected.name)
          if (expected != found) {
            return ValidationResult(false, "${expected.name}(${expected.name}).\n Expected:\n$expected\n Found:\n$found")
          }
        }
        return ValidationResult(true, null)
      }

      private fun table(name: String, vararg columns: TableInfo.Column): TableInfo =
        TableInfo(name, columns.associateBy { it.name }, emptySet(), emptySet())

      private fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY)
    }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
    mutableListOf()

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Returns a fresh map on each call, so callers never share or alter one another's result.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val converterClassesMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    converterClassesMap.put(LogEventDao::class, LogEventDao_Impl.getRequiredConverters().map { it.kotlin })
    return converterClassesMap
  }

  override fun logReportDao(): LogEventDao = _logReportDao.value
}
