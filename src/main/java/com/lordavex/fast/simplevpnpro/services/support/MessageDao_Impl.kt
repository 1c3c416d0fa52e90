/*
 * Stores support chat messages in the Room table Message and exposes the newest of them as a Flow.
 * The constructor compiles four statements once against the same database: a replacing insert, an
 * ignoring insert, a delete of all rows, and an update of text and sender. Each write method runs
 * one of these statements in its own transaction and commits only if no exception is thrown. Both
 * insert adapters bind through bindMessage, so their column order is identical. load() is the only
 * reader, and its Flow queries again whenever the Message table is written.
 */
package com.lordavex.fast.simplevpnpro.services.support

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
class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase

  /**
   * On a conflicting id, this adapter replaces the whole row, including isRead; replaceAll uses
   * it.
   */
  private val __insertionAdapterOfMessage: EntityInsertionAdapter<Message>

  /**
   * On a conflicting id, this adapter leaves the stored row untouched; insertIgnore uses it and
   * gets -1 back as the row id.
   */
  private val __insertionAdapterOfMessage_1: EntityInsertionAdapter<Message>

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Only message and from are set, so the row keeps its isRead flag; the bind positions are 1 for
   * message, 2 for from and 3 for id.
   */
  private val __preparedStmtOfUpdatePreservingIsRead: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfMessage = object : EntityInsertionAdapter<Message>(__db) {
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Message` (`id`,`message`,`from`,`isRead`) VALUES (?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: Message) = bindMessage(statement, entity)
    }
    this.__insertionAdapterOfMessage_1 = object : EntityInsertionAdapter<Message>(__db) {
      override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Message` (`id`,`message`,`from`,`isRead`) VALUES (?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: Message) = bindMessage(statement, entity)
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM Message"
    }
    this.__preparedStmtOfUpdatePreservingIsRead = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = """
    UPDATE Message
    SET message = ?,
        `from` = ?
    WHERE id = ?
"""
    }
  }

  /**
   * All items are inserted in one transaction, so a failure on any item leaves the table as it
   * was. Rows whose ids are not in items stay, and an empty list adds nothing.
   */
  override fun replaceAll(items: List<Message>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfMessage.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the new row id, or -1 when a row with this id already exists and the insert was
   * ignored; the stored message then keeps its isRead state.
   */
  override fun insertIgnore(item: Message): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfMessage_1.insertAndReturnId(item)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    // The shared statement is released in the outer finally, so later calls can reuse it even when
    // the delete throws.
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

  /**
   * Changes the text and sender of the row with this id and keeps its isRead flag; when no row has
   * the id, no rows change and no error is raised.
   */
  override fun updatePreservingIsRead(id: String, message: String, from: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdatePreservingIsRead.acquire()
    _stmt.bindString(1, message)
    _stmt.bindString(2, from)
    _stmt.bindString(3, id)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdatePreservingIsRead.release(_stmt)
    }
  }

  override fun load(): Flow<List<Message>> {
    // Selects the newest 20 rows by descending id; the query is acquired once and reused for every
    // emission of the Flow.
    val _sql: String = "SELECT * FROM Message ORDER BY id DESC LIMIT 20"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // false runs the query outside a transaction; listing Message makes the Flow emit again after
    // each change to that table.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Message"), object : Callable<List<Message>> {
      override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
          val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, "from")
          val _cursorIndexOfIsRead: Int = getColumnIndexOrThrow(_cursor, "isRead")
          val _result: MutableList<Message> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            _result.add(
              Message(
                _cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfMessage),
                _cursor.getString(_cursorIndexOfFrom),
                _cursor.getInt(_cursorIndexOfIsRead) != 0,
              )
            )
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the pooled query object once the callable is garbage collected, because the Flow
      // may run the callable many times.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  private fun bindMessage(statement: SupportSQLiteStatement, entity: Message) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.message)
    statement.bindString(3, entity.from)
    // The boolean is stored as an integer: true becomes 1 and false becomes 0.
    statement.bindLong(4, if (entity.isRead) 1L else 0L)
  }

  companion object {
    /**
     * No type converters are needed, because every column is bound as a string or an integer.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
