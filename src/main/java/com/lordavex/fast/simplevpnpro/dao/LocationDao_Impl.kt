/*
 * Implements LocationDao on a RoomDatabase by binding Location and LocationUpdate fields into
 * prepared SQL statements and turning cursor rows back into Location objects. Each write runs its
 * statement inside a database transaction that is marked successful only after the statement
 * returns, so a thrown exception rolls the change back. Inserts and updates share bindLocation,
 * bindText and bindFlag, and both reads share readLocation. The two load methods return LiveData
 * that reruns its query whenever the Location table is invalidated.
 */
package com.lordavex.fast.simplevpnpro.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.LocationUpdate
import java.util.concurrent.Callable

@Suppress("ClassName", "UNCHECKED_CAST", "DEPRECATION")
class LocationDao_Impl(
  __db: RoomDatabase,
) : LocationDao {
  private val __db: RoomDatabase

  /**
   * Used by save: REPLACE removes a row with a conflicting key and inserts the new one, so saving
   * an existing id overwrites all twelve columns of that row.
   */
  private val __insertionAdapterOfLocation: EntityInsertionAdapter<Location>

  private val __insertionAdapterOfLocation_1: EntityInsertionAdapter<Location>

  private val __updateAdapterOfLocationUpdateAsLocation: EntityDeletionOrUpdateAdapter<LocationUpdate>

  /**
   * One compiled DELETE statement reused across calls; deleteAll must acquire it before use and
   * release it afterwards.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfLocation = object : EntityInsertionAdapter<Location>(__db) {
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Location` (`id`,`name`,`country`,`location`,`text`,`active`,`list`,`vip`,`username`,`password`,`instanceIds`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: Location) = bindLocation(statement, entity)
    }
    // IGNORE leaves an existing row untouched and reports -1 for it, which upsert relies on.
    this.__insertionAdapterOfLocation_1 = object : EntityInsertionAdapter<Location>(__db) {
      override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Location` (`id`,`name`,`country`,`location`,`text`,`active`,`list`,`vip`,`username`,`password`,`instanceIds`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: Location) = bindLocation(statement, entity)
    }
    // Only the columns LocationUpdate carries are written; the others keep their stored values.
    this.__updateAdapterOfLocationUpdateAsLocation = object : EntityDeletionOrUpdateAdapter<LocationUpdate>(__db) {
      override fun createQuery(): String =
        "UPDATE OR ABORT `Location` SET `id` = ?,`name` = ?,`country` = ?,`location` = ?,`active` = ?,`list` = ?,`vip` = ?,`imageUrl` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: LocationUpdate) {
        statement.bindLong(1, entity.id.toLong())
        bindText(statement, 2, entity.name)
        bindText(statement, 3, entity.country)
        bindText(statement, 4, entity.location)
        bindFlag(statement, 5, entity.active)
        bindFlag(statement, 6, entity.list)
        bindFlag(statement, 7, entity.vip)
        bindText(statement, 8, entity.imageUrl)
        // The WHERE id gets the same value as the SET id at position 1, so the key never changes,
        // and an id that matches no row updates nothing and raises no error.
        statement.bindLong(9, entity.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM Location"
    }
  }

  override fun save(location: Location): Long {
    // Rejects this blocking call if it is made from inside a suspending transaction, before any
    // work starts.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfLocation.insertAndReturnId(location)
      // Reached only if the insert did not throw; endTransaction in the finally block commits when
      // this ran and rolls back otherwise.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun saveAll(locations: List<Location>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: List<Long> = __insertionAdapterOfLocation_1.insertAndReturnIdsList(locations)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun update(locations: List<LocationUpdate>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handleMultiple runs the UPDATE once per element inside this single transaction, so an
      // element that aborts on a constraint also undoes every earlier update in the batch.
      __updateAdapterOfLocationUpdateAsLocation.handleMultiple(locations)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  // The interface's upsert runs its inserts and updates in one transaction.
  override fun upsert(locations: List<Location>) {
    __db.beginTransaction()
    try {
      super.upsert(locations)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // handed back for reuse even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  override fun deleteNotIn(ids: List<Int>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The placeholder count follows ids.size: for ids [3, 7] the SQL becomes DELETE FROM Location
    // WHERE id NOT IN (?,?), with 3 bound at index 1 and 7 at index 2. An empty list gives NOT IN
    // (), which SQLite accepts as true for every row, so all locations are deleted.
    _stringBuilder.append("DELETE FROM Location WHERE id NOT IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_stringBuilder.toString())
    var _argIndex = 1
    for (_item in ids) {
      _stmt.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun load(locaionId: Long): LiveData<Location?> {
    val _sql: String = "SELECT * FROM Location WHERE id = ?"
    // The bound query object lives as long as the LiveData, and each rerun of call reuses it.
    // finalize releases it once the callable is collected.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    _statement.bindLong(1, locaionId)
    // With false, call runs outside a transaction, and the LiveData recomputes after any write
    // that invalidates Location. When no row has the id, it emits null.
    return __db.invalidationTracker.createLiveData(arrayOf("Location"), false, object : Callable<Location?> {
      override fun call(): Location? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return if (_cursor.moveToFirst()) readLocation(_cursor) else null
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  override fun loadAll(type: String): LiveData<List<Location>?> {
    // The quoted 'list' and 'vip' are string literals compared with the argument, so type picks
    // the flag. "list" returns rows with list = 1, "vip" returns rows with vip = 1, and any other
    // string matches nothing.
    val _sql: String = "SELECT * FROM Location WHERE (list = 1 AND 'list' = ?) OR (vip = 1 AND 'vip' = ?)"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    _statement.bindString(1, type)
    _statement.bindString(2, type)
    return __db.invalidationTracker.createLiveData(arrayOf("Location"), false, object : Callable<List<Location>?> {
      override fun call(): List<Location>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // A query with no matches yields an empty list rather than null.
          val _result: MutableList<Location> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            _result.add(readLocation(_cursor))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Positions 1 to 12 follow the column order of both INSERT statements, so a column added to or
   * moved in either query must be mirrored here.
   */
  private fun bindLocation(statement: SupportSQLiteStatement, entity: Location) {
    statement.bindLong(1, entity.id.toLong())
    bindText(statement, 2, entity.name)
    bindText(statement, 3, entity.country)
    bindText(statement, 4, entity.location)
    bindText(statement, 5, entity.text)
    bindFlag(statement, 6, entity.active)
    bindFlag(statement, 7, entity.list)
    bindFlag(statement, 8, entity.vip)
    bindText(statement, 9, entity.username)
    bindText(statement, 10, entity.password)
    bindText(statement, 11, entity.instanceIds)
    bindText(statement, 12, entity.imageUrl)
  }

  private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindString(index, value)
  }

  // Booleans are stored as 1 and 0; a null flag stays SQL NULL.
  private fun bindFlag(statement: SupportSQLiteStatement, index: Int, value: Boolean?) {
    if (value == null) statement.bindNull(index) else statement.bindLong(index, if (value) 1L else 0L)
  }

  /**
   * Columns are found by name, so the order of SELECT * does not matter, but getColumnIndexOrThrow
   * throws if a column is absent. In flag, any nonzero value reads as true.
   */
  private fun readLocation(_cursor: Cursor): Location {
    fun text(column: String): String? {
      val index = getColumnIndexOrThrow(_cursor, column)
      return if (_cursor.isNull(index)) null else _cursor.getString(index)
    }
    fun flag(column: String): Boolean? {
      val index = getColumnIndexOrThrow(_cursor, column)
      return if (_cursor.isNull(index)) null else _cursor.getInt(index) != 0
    }
    return Location(
      id = _cursor.getInt(getColumnIndexOrThrow(_cursor, "id")),
      name = text("name"),
      country = text("country"),
      location = text("location"),
      text = text("text"),
      active = flag("active"),
      list = flag("list"),
      vip = flag("vip"),
      username = text("username"),
      password = text("password"),
      instanceIds = text("instanceIds"),
      imageUrl = text("imageUrl"),
    )
  }

  companion object {
    /**
     * Every field is bound directly as an integer, a string or null, so no type converters are
     * declared.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
