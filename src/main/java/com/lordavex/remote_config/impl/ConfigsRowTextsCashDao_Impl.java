/*
 * Stores and reads ConfigsRowTextsDbEntity rows through Room in the AdsData table. The entity's
 * type, rowText, timeout and timestamp map to the columns ord, pl_cert, duration and timestamp,
 * and the type is turned into an integer by ConfigSourceTypesConverter. save and update are
 * suspending writes, each wrapped in its own transaction. delete is a blocking write. load reads
 * once, while getFlow re-reads whenever AdsData changes. Every lookup and delete is keyed by the
 * integer ord, which is the converted type value.
 */
package com.lordavex.remote_config.impl;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lordavex.remote_config.api.ConfigSourceTypes;
import com.lordavex.remote_config.impl.database.ConfigSourceTypesConverter;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConfigsRowTextsCashDao_Impl implements ConfigsRowTextsCashDao {
  private final RoomDatabase __db;

  /**
   * Prepared once per DAO, and reused by Room for every save call.
   */
  private final EntityInsertionAdapter<ConfigsRowTextsDbEntity> __insertionAdapterOfConfigsRowTextsDbEntity;

  /**
   * Owned by this DAO and shared by the insert and update adapters and both readers. This keeps
   * the mapping from type to ord identical in both directions.
   */
  private final ConfigSourceTypesConverter __configSourceTypesConverter = new ConfigSourceTypesConverter();

  private final EntityDeletionOrUpdateAdapter<ConfigsRowTextsDbEntity> __updateAdapterOfConfigsRowTextsDbEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ConfigsRowTextsCashDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigsRowTextsDbEntity = new EntityInsertionAdapter<ConfigsRowTextsDbEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that when a new row clashes with an existing row on a unique or primary
        // key, SQLite deletes the old row and inserts the new one, instead of failing.
        return "INSERT OR REPLACE INTO `AdsData` (`ord`,`pl_cert`,`duration`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ConfigsRowTextsDbEntity entity) {
        // Positions 1 to 4 follow the column list above. The type is stored as the integer the
        // converter returns.
        stmt.bindLong(1, __configSourceTypesConverter.fromConfigSourceTypes(entity.getType()));
        stmt.bindString(2, entity.getRowText());
        stmt.bindLong(3, entity.getTimeout());
        stmt.bindLong(4, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfConfigsRowTextsDbEntity = new EntityDeletionOrUpdateAdapter<ConfigsRowTextsDbEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an exception. If no row
        // has the given ord, nothing changes and no error is raised.
        return "UPDATE OR ABORT `AdsData` SET `ord` = ?,`pl_cert` = ?,`duration` = ?,`timestamp` = ? WHERE `ord` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ConfigsRowTextsDbEntity entity) {
        stmt.bindLong(1, __configSourceTypesConverter.fromConfigSourceTypes(entity.getType()));
        stmt.bindString(2, entity.getRowText());
        stmt.bindLong(3, entity.getTimeout());
        stmt.bindLong(4, entity.getTimestamp());
        // The WHERE key is the same converted type as the value bound to position 1. The update
        // therefore targets the row for the entity's own type and never changes a row's ord.
        stmt.bindLong(5, __configSourceTypesConverter.fromConfigSourceTypes(entity.getType()));
      }
    };
    // A single compiled delete statement, shared across calls through acquire and release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AdsData WHERE ord = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final ConfigsRowTextsDbEntity item, final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable on its transaction executor and suspend the caller
    // until it completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // The returned Long is the rowid of the inserted row.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfConfigsRowTextsDbEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ConfigsRowTextsDbEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that number is discarded here. Callers
          // cannot tell from this method whether any row matched.
          __updateAdapterOfConfigsRowTextsDbEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(final int ordinal) {
    // delete runs synchronously and blocks its caller. This check makes Room reject the call if it
    // happens while the current context holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in the outer finally. Otherwise a failure in
    // executeUpdateDelete would keep it acquired, and later deletes could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Deleting an ord with no matching row is a no-op.
    _stmt.bindLong(_argIndex, ordinal);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flow getFlow(final int ordinal) {
    final String _sql = "SELECT * FROM AdsData WHERE ord = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ordinal);
    // Room re-runs the callable each time the AdsData table is invalidated and emits the result.
    // When no row exists, the flow emits null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AdsData"}, new Callable<ConfigsRowTextsDbEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public ConfigsRowTextsDbEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final int _cursorIndexOfPlCert = CursorUtil.getColumnIndexOrThrow(_cursor, "pl_cert");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ConfigsRowTextsDbEntity _result;
          // Only the first matching row is read. Any further rows with the same ord are ignored.
          if (_cursor.moveToFirst()) {
            final ConfigSourceTypes _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrd);
            _tmpType = __configSourceTypesConverter.toConfigSourceTypes(_tmp);
            final String _tmpRowText;
            _tmpRowText = _cursor.getString(_cursorIndexOfPlCert);
            final long _tmpTimeout;
            _tmpTimeout = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ConfigsRowTextsDbEntity(_tmpType,_tmpRowText,_tmpTimeout,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object load(final int ordinal,
      final Continuation<? super ConfigsRowTextsDbEntity> $completion) {
    final String _sql = "SELECT * FROM AdsData WHERE ord = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ordinal);
    // The cancellation signal is passed into the query, so cancelling the calling coroutine can
    // stop a running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConfigsRowTextsDbEntity>() {
      @Override
      @Nullable
      public ConfigsRowTextsDbEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final int _cursorIndexOfPlCert = CursorUtil.getColumnIndexOrThrow(_cursor, "pl_cert");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ConfigsRowTextsDbEntity _result;
          if (_cursor.moveToFirst()) {
            final ConfigSourceTypes _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrd);
            _tmpType = __configSourceTypesConverter.toConfigSourceTypes(_tmp);
            final String _tmpRowText;
            _tmpRowText = _cursor.getString(_cursorIndexOfPlCert);
            final long _tmpTimeout;
            _tmpTimeout = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ConfigsRowTextsDbEntity(_tmpType,_tmpRowText,_tmpTimeout,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // load runs its query exactly once, so the statement can go back to Room's pool right
          // after the cursor closes. getFlow, by contrast, keeps its statement alive.
          _statement.release();
        }
      }
    }, $completion);
  }
}
