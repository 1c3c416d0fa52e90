package com.lordavex.logger.impl.model.localsource.room

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.lordavex.common.room.BundleConverter
import java.util.concurrent.Callable

@Suppress("ClassName", "UNCHECKED_CAST", "DEPRECATION")
internal class LogEventDao_Impl(
  __db: RoomDatabase,
) : LogEventDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfLogEventDbEntity: EntityInsertionAdapter<LogEventDbEntity>

  private val __bundleConverter: BundleConverter = BundleConverter()

  private val __preparedStmtOfDeleteOldestMessages: SharedSQLiteStatement

  init {
    this.__db = __db
    // id 0 lets SQLite assign the next row id (AUTOINCREMENT), as Room does for autoGenerate keys.
    this.__insertionAdapterOfLogEventDbEntity = object : EntityInsertionAdapter<LogEventDbEntity>(__db) {
      override fun createQuery(): String =
        "INSERT OR ABORT INTO `LogEvents` (`id`,`name`,`application_id`,`description`,`time`,`user_id`,`app_version`,`version_code`,`additional_data`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: LogEventDbEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.applicationId)
        statement.bindString(4, entity.description)
        statement.bindLong(5, entity.time)
        statement.bindString(6, entity.userId)
        statement.bindString(7, entity.appVersion)
        statement.bindLong(8, entity.versionCode)
        val _tmp: String? = __bundleConverter.fromBundle(entity.additionalData)
        if (_tmp == null) statement.bindNull(9) else statement.bindString(9, _tmp)
        statement.bindLong(10, entity.timestamp)
      }
    }
    this.__preparedStmtOfDeleteOldestMessages = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = """
        DELETE FROM LogEvents WHERE id IN (
            SELECT id FROM LogEvents ORDER BY timestamp ASC LIMIT ?
        )
        """
    }
  }

  override suspend fun insert(logEventDbEntity: List<LogEventDbEntity>): Unit =
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfLogEventDbEntity.insert(logEventDbEntity)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })

  override fun deleteOldestMessages(toDelete: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldestMessages.acquire()
    _stmt.bindLong(1, toDelete.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteOldestMessages.release(_stmt)
    }
  }

  override suspend fun getCount(): Int {
    val _statement: RoomSQLiteQuery = acquire("SELECT COUNT(*) FROM LogEvents", 0)
    return CoroutinesRoom.execute(__db, false, androidx.room.util.createCancellationSignal(), object : Callable<Int> {
      override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  override suspend fun deleteByIds(ids: List<Long>): Unit =
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM LogEvents WHERE id IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_stringBuilder.toString())
        var _argIndex = 1
        for (_item in ids) {
          _stmt.bindLong(_argIndex, _item)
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
    })

  override fun rawQuery(query: SupportSQLiteQuery): Cursor {
    __db.assertNotSuspendingTransaction()
    return query(__db, query, false, null)
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
