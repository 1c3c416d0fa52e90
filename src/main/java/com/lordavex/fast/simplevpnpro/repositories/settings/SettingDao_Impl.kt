/*
 * Stores key/value string pairs in the Setting table through Room and reads them back. The
 * insertion adapter and the two shared delete statements are built once in init and reused by
 * every call. Each write runs through CoroutinesRoom.execute with the transaction flag set and
 * wraps its one statement in begin/end transaction. Reads come in three forms: loadByKey returns a
 * flow, loadByKeyNow blocks the caller, and loadAll is a cancellable suspend call. The two
 * single-key reads share readFirst for mapping.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName", "UNCHECKED_CAST", "DEPRECATION")
class SettingDao_Impl(
  __db: RoomDatabase,
) : SettingDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and the
   * methods also open and close transactions on it directly.
   */
  private val __db: RoomDatabase

  private val __insertionAdapterOfSetting: EntityInsertionAdapter<Setting>

  private val __preparedStmtOfDeleteByKey: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfSetting = object : EntityInsertionAdapter<Setting>(__db) {
      // REPLACE overwrites the row with the same key.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `Setting` (`key`,`value`) VALUES (?,?)"

      // Placeholder 1 gets the non-null key and placeholder 2 gets the value or SQL NULL. A
      // Setting with a null value therefore stores a NULL column, which the readers map back to
      // null.
      override fun bind(statement: SupportSQLiteStatement, entity: Setting) {
        statement.bindString(1, entity.key)
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpValue)
        }
      }
    }
    // Each shared statement is compiled once and handed out by acquire. Every user gives it back
    // with release in a finally block so the next call can reuse it.
    this.__preparedStmtOfDeleteByKey = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM Setting WHERE `key` = ?"
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM Setting"
    }
  }

  /**
   * Returns the id that insertAndReturnId reports for the inserted or replacing row. If the insert
   * throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  override suspend fun save(setting: Setting): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfSetting.insertAndReturnId(setting)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Yields one id per input setting, in input order.
   */
  override suspend fun saveAll(settings: List<Setting>): List<Long> = CoroutinesRoom.execute(__db, true, object : Callable<List<Long>> {
    override fun call(): List<Long> {
      // All rows go in one transaction: one failing insert rolls back the whole list.
      __db.beginTransaction()
      try {
        val _result: List<Long> = __insertionAdapterOfSetting.insertAndReturnIdsList(settings)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  override suspend fun deleteByKey(key: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call() {
      // The key is bound before the transaction opens. A key with no row deletes nothing and
      // raises no error.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByKey.acquire()
      _stmt.bindString(1, key)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Release runs even when the delete throws, so the shared statement is never left checked
        // out.
        __preparedStmtOfDeleteByKey.release(_stmt)
      }
    }
  })

  /**
   * Empties the table in one statement, and any open loadByKey flow re-runs because the Setting
   * table changed.
   */
  override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call() {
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
  })

  override fun loadByKey(key: String): Flow<Setting?> {
    val _sql: String = "SELECT * FROM Setting WHERE `key` = ?"
    // The query has one bound argument. The flow may run it many times, so it stays alive until
    // finalize instead of being released after each run.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    _statement.bindString(1, key)
    // The flow re-runs the query each time the Setting table changes.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Setting"), object : Callable<Setting?> {
      override fun call(): Setting? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return readFirst(_cursor)
        } finally {
          _cursor.close()
        }
      }

      // Runs only when the callable is garbage collected, the point at which the flow can no
      // longer re-run the query.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Blocking lookup for callers that cannot suspend. It reads on the calling thread and maps the
   * result through readFirst.
   */
  override fun loadByKeyNow(key: String): Setting? {
    val _sql: String = "SELECT * FROM Setting WHERE `key` = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    _statement.bindString(1, key)
    // Throws if called from a context tied to a suspending Room transaction, where blocking access
    // is not allowed.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      return readFirst(_cursor)
    } finally {
      _cursor.close()
      // This query serves a single read, so it is released together with the cursor.
      _statement.release()
    }
  }

  /**
   * Returns every row in whatever order SQLite yields, since there is no ORDER BY. An empty table
   * gives an empty list.
   */
  override suspend fun loadAll(): List<Setting> {
    val _sql: String = "SELECT * FROM Setting"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // The signal lets cancellation of the calling coroutine abort the running query.
    val _cancellationSignal = androidx.room.util.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Setting>> {
      override fun call(): List<Setting> {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
          val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
          // The capacity comes from the row count, so the list does not regrow while it fills.
          val _result: MutableList<Setting> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // A NULL value column becomes a null value, and the key is read as a plain string.
            val _tmpValue: String? = if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getString(_cursorIndexOfValue)
            _result.add(Setting(_cursor.getString(_cursorIndexOfKey), _tmpValue))
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  // Only the first row is mapped; with no row the result is null.
  private fun readFirst(_cursor: Cursor): Setting? {
    // Column positions are looked up before the cursor moves. A missing column therefore throws
    // even when the result has no rows.
    val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
    val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
    if (!_cursor.moveToFirst()) return null
    val _tmpValue: String? = if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getString(_cursorIndexOfValue)
    return Setting(_cursor.getString(_cursorIndexOfKey), _tmpValue)
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
