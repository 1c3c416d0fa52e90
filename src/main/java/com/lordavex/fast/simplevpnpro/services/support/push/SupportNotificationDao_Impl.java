/*
 * Implements SupportNotificationDao on Room. It records support message ids in the
 * SupportNotification table, clears that table, and streams the current row count. The two writes
 * reuse prepared statements held in SharedSQLiteStatement fields. Each is acquired, bound, run
 * inside a transaction and released on every path. Both writes are suspend calls run through
 * CoroutinesRoom.execute, which completes the given Continuation with Unit. getCount returns a
 * Flow that Room re-queries when it reports the table changed, so a write through insertById or
 * deleteAll gives collectors a fresh count.
 */
package com.lordavex.fast.simplevpnpro.services.support.push;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SupportNotificationDao_Impl implements SupportNotificationDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInsertById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SupportNotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a conflict on a unique column replaces the existing row instead of
        // failing the insert.
        final String _query = "INSERT OR REPLACE INTO SupportNotification(id) VALUES(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SupportNotification";
        return _query;
      }
    };
  }

  @Override
  public Object insertById(final String messageId, final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the callable as a transactional write on its transaction
    // dispatcher rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertById.acquire();
        _stmt.bindString(1, messageId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            // setTransactionSuccessful has to run before endTransaction in the finally block. If
            // executeInsert throws, this line is skipped and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in a finally hands the statement back even when the insert throws. The next
          // acquire can then reuse it instead of compiling a new one.
          __preparedStmtOfInsertById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row. On an empty table it affects zero rows and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Long> getCount() {
    final String _sql = "SELECT COUNT(*) FROM SupportNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The table-name array tells Room which
    // table's invalidations should re-run call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SupportNotification"}, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) returns one row, so the 0L branch only covers an unexpectedly empty cursor.
          // An empty table already yields 0 through getLong.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since the DAO only binds strings and reads longs.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
