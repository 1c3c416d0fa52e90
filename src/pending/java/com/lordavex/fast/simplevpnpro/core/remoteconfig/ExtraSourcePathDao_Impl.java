/*
 * Persists and loads ExtraSourcePathDbEntity rows in the ExtraSourcePath table through Room, with
 * save, update and load as Kotlin suspend functions. Fields map to columns as type to weight, path
 * to notif_channel_id, timeout to duration and timestamp to timestamp. Writes run in their own
 * transaction; load runs a single cancellable query.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ExtraSourcePathDao_Impl implements ExtraSourcePathDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExtraSourcePathDbEntity> __insertionAdapterOfExtraSourcePathDbEntity;

  /**
   * One converter is shared by both adapters and load, which keeps the stored integer and the type
   * read back consistent.
   */
  private final ConfigSourceTypesConverter __configSourceTypesConverter = new ConfigSourceTypesConverter();

  private final EntityDeletionOrUpdateAdapter<ExtraSourcePathDbEntity> __updateAdapterOfExtraSourcePathDbEntity;

  public ExtraSourcePathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExtraSourcePathDbEntity = new EntityInsertionAdapter<ExtraSourcePathDbEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out any existing row that clashes on a unique constraint, so a repeat
        // save does not fail.
        return "INSERT OR REPLACE INTO `ExtraSourcePath` (`weight`,`notif_channel_id`,`duration`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtraSourcePathDbEntity value) {
        // The four bind positions mirror the column list in createQuery and must stay in the same
        // order.
        stmt.bindLong(1, __configSourceTypesConverter.fromConfigSourceTypes(value.getType()));
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        stmt.bindLong(3, value.getTimeout());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__updateAdapterOfExtraSourcePathDbEntity = new EntityDeletionOrUpdateAdapter<ExtraSourcePathDbEntity>(__db) {
      @Override
      public String createQuery() {
        // The key in WHERE is the converted type, which is also rewritten unchanged. An update for
        // a type with no stored row affects nothing and raises no error.
        return "UPDATE OR ABORT `ExtraSourcePath` SET `weight` = ?,`notif_channel_id` = ?,`duration` = ?,`timestamp` = ? WHERE `weight` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtraSourcePathDbEntity value) {
        stmt.bindLong(1, __configSourceTypesConverter.fromConfigSourceTypes(value.getType()));
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        stmt.bindLong(3, value.getTimeout());
        stmt.bindLong(4, value.getTimestamp());
        // Position 5 supplies the WHERE key. For example, a type converting to 2 yields SET weight
        // = 2 … WHERE weight = 2.
        stmt.bindLong(5, __configSourceTypesConverter.fromConfigSourceTypes(value.getType()));
      }
    };
  }

  @Override
  public Object save(final ExtraSourcePathDbEntity extraSource,
      final Continuation<? super Long> continuation) {
    // Passing true runs this as a transactional write. The Object result is the row id or a
    // suspension marker, with the real value sent through continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The SQLite rowid of the written row is returned. An exception here leaves the
          // transaction unmarked, so endTransaction rolls the insert back.
          long _result = __insertionAdapterOfExtraSourcePathDbEntity.insertAndReturnId(extraSource);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ExtraSourcePathDbEntity extraSource,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If OR ABORT hits a constraint conflict, handle throws, and the transaction ends
          // without being marked successful.
          __updateAdapterOfExtraSourcePathDbEntity.handle(extraSource);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object load(final int id, final Continuation<? super ExtraSourcePathDbEntity> continuation) {
    final String _sql = "SELECT * FROM ExtraSourcePath WHERE weight = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExtraSourcePathDbEntity>() {
      @Override
      public ExtraSourcePathDbEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "notif_channel_id");
          final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ExtraSourcePathDbEntity _result;
          // Only the first matching row is used; an empty result makes load resolve to null.
          if (_cursor.moveToFirst()) {
            final ConfigSourceTypes _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __configSourceTypesConverter.toConfigSourceTypes(_tmp);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpTimeout;
            _tmpTimeout = _cursor.getLong(_cursorIndexOfTimeout);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ExtraSourcePathDbEntity(_tmpType,_tmpPath,_tmpTimeout,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs even when reading throws; after release the statement belongs to Room's
          // pool again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Nothing is listed because the converter is instantiated in a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
