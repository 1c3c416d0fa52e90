package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.AppAutoMigration
import unnamed.DatabaseInitializer
import unnamed.NoOpMigration
import unnamed.OpenHelper
import unnamed.RangeMigration
import unnamed.RoomSchemaDelegate

@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
  /**
   * The open helper is built on first use rather than at construction. Later calls reuse that same
   * instance.
   */
  private val database: Lazy<OpenHelper> = lazy(
    initializer = DatabaseInitializer(this)
  )
  override fun openHelper(): OpenHelper = database.value
  /**
   * Entries are added in ascending version order, from 16 up to 66. The specs map passed in is
   * never read.
   */
  override fun createAutoMigrations(autoMigrationSpecsMap: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // A new list is built on every call, so changing the result does not affect later calls.
    val migrations: MutableList<Migration> = mutableListOf()
    // The AppAutoMigration variant rises by one per entry: 19, 20, then 21 through 29. It equals
    // newVersion only for the steps from 20 to 27.
    migrations.add(
      AppAutoMigration(
        oldVersion = 16,
        newVersion = 17,
        variant = 19
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 17,
        newVersion = 18,
        variant = 20
      )
    )
    // NoOpMigration arguments also rise by one per entry, from 3 up to 14, so a new one would take
    // 15.
    migrations.add(
      NoOpMigration(3)
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 20,
        newVersion = 21,
        variant = 21
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 21,
        newVersion = 22,
        variant = 22
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 22,
        newVersion = 23,
        variant = 23
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 23,
        newVersion = 24,
        variant = 24
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 24,
        newVersion = 25,
        variant = 25
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 25,
        newVersion = 26,
        variant = 26
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 26,
        newVersion = 27,
        variant = 27
      )
    )
    migrations.add(
      NoOpMigration(4)
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 28,
        newVersion = 29,
        variant = 28
      )
    )
    migrations.add(
      AppAutoMigration(
        oldVersion = 29,
        newVersion = 30,
        variant = 29
      )
    )
    migrations.add(
      NoOpMigration(5)
    )
    // From here on, versioned steps use RangeMigration. Its detachedIdentifier counts up from 0
    // for the step 31 to 32 through 27 for 65 to 66. A new entry would take 28 to keep the count
    // contiguous.
    migrations.add(
      RangeMigration(
        oldVersion = 31,
        newVersion = 32,
        detachedIdentifier = 0
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 32,
        newVersion = 33,
        detachedIdentifier = 1
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 33,
        newVersion = 34,
        detachedIdentifier = 2
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 34,
        newVersion = 35,
        detachedIdentifier = 3
      )
    )
    migrations.add(
      NoOpMigration(6)
    )
    migrations.add(
      RangeMigration(
        oldVersion = 36,
        newVersion = 37,
        detachedIdentifier = 4
      )
    )
    // This step starts at 38, not 37. The identifier still follows straight on from 4 to 5.
    migrations.add(
      RangeMigration(
        oldVersion = 38,
        newVersion = 39,
        detachedIdentifier = 5
      )
    )
    migrations.add(
      NoOpMigration(7)
    )
    migrations.add(
      RangeMigration(
        oldVersion = 40,
        newVersion = 41,
        detachedIdentifier = 6
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 41,
        newVersion = 42,
        detachedIdentifier = 7
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 42,
        newVersion = 43,
        detachedIdentifier = 8
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 43,
        newVersion = 44,
        detachedIdentifier = 9
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 44,
        newVersion = 45,
        detachedIdentifier = 10
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 45,
        newVersion = 46,
        detachedIdentifier = 11
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 46,
        newVersion = 47,
        detachedIdentifier = 12
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 47,
        newVersion = 48,
        detachedIdentifier = 13
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 48,
        newVersion = 49,
        detachedIdentifier = 14
      )
    )
    migrations.add(
      NoOpMigration(8)
    )
    migrations.add(
      RangeMigration(
        oldVersion = 50,
        newVersion = 51,
        detachedIdentifier = 15
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 51,
        newVersion = 52,
        detachedIdentifier = 16
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 52,
        newVersion = 53,
        detachedIdentifier = 17
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 53,
        newVersion = 54,
        detachedIdentifier = 18
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 54,
        newVersion = 55,
        detachedIdentifier = 19
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 55,
        newVersion = 56,
        detachedIdentifier = 20
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 56,
        newVersion = 57,
        detachedIdentifier = 21
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 57,
        newVersion = 58,
        detachedIdentifier = 22
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 58,
        newVersion = 59,
        detachedIdentifier = 23
      )
    )
    migrations.add(
      NoOpMigration(9)
    )
    migrations.add(
      NoOpMigration(10)
    )
    migrations.add(
      RangeMigration(
        oldVersion = 61,
        newVersion = 62,
        detachedIdentifier = 24
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 62,
        newVersion = 63,
        detachedIdentifier = 25
      )
    )
    migrations.add(
      NoOpMigration(11)
    )
    migrations.add(
      RangeMigration(
        oldVersion = 64,
        newVersion = 65,
        detachedIdentifier = 26
      )
    )
    migrations.add(
      RangeMigration(
        oldVersion = 65,
        newVersion = 66,
        detachedIdentifier = 27
      )
    )
    migrations.add(
      NoOpMigration(12)
    )
    migrations.add(
      NoOpMigration(13)
    )
    migrations.add(
      NoOpMigration(14)
    )
    return migrations
  }

  /**
   * No shadow tables or views are registered. Only the Setting table is passed for change
   * tracking.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "Setting"
    )
  }

  /**
   * Room uses this delegate when opening the database.
   */
  override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

  /**
   * The set is empty, which matches createAutoMigrations never reading its specs map.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return autoMigrationSpecsSet
  }

  /**
   * OpenHelper is registered with an empty converter list.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val converterClassesMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    converterClassesMap.put(OpenHelper::class, emptyList())
    return converterClassesMap
  }
}
