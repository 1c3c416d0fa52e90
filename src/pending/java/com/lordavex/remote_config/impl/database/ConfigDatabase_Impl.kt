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
   * Each DAO is built on first use and then reused.
   */
  private val _configsRowTextsCashDao: Lazy<ConfigsRowTextsCashDao> = lazy { ConfigsRowTextsCashDao_Impl(this) }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "AdsData")
  }

  override fun clearAllTables() {
    super.performClear(false, "AdsData")
  }

  /**
   * Room uses this delegate when opening the database.
   */
  override fun createOpenDelegate(): RoomOpenDelegate =
    object : RoomOpenDelegate(1, "0a417ac1a2d97012dc358ee9e4d252c6", "21d2cb88a1d8fc263129a17234298ef6") {
      override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AdsData` (`ord` INTEGER NOT NULL, `pl_cert` TEXT NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ord`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a417ac1a2d97012dc358ee9e4d252c6')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `AdsData`")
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
              "AdsData",
              column("ord", "INTEGER", true, 1, null),
              column("pl_cert", "TEXT", true, 0, null),
              column("duration", "INTEGER", true, 0, null),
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
    converterClassesMap.put(ConfigsRowTextsCashDao::class, ConfigsRowTextsCashDao_Impl.getRequiredConverters().map { it.kotlin })
    return converterClassesMap
  }

  override fun configsRowTextsCashDao(): ConfigsRowTextsCashDao = _configsRowTextsCashDao.value
}
