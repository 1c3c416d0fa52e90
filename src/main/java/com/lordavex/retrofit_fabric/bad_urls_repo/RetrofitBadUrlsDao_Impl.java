/*
 * Implements RetrofitBadUrlsDao on top of Room, storing BadRetrofitUrl rows, each an int code and
 * a long timestamp, in the ad_randomizer table. Writes go through CoroutinesRoom.execute, so they
 * suspend the caller and run inside a database transaction. save upserts one row, delete removes
 * one code through a reusable prepared statement, and deleteByHashes removes many codes with a
 * statement built per call. loadAll instead returns a Flow that reruns its SELECT whenever
 * ad_randomizer changes, mapping each cursor row back into a BadRetrofitUrl.
 */
package com.lordavex.retrofit_fabric.bad_urls_repo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RetrofitBadUrlsDao_Impl implements RetrofitBadUrlsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BadRetrofitUrl> __insertionAdapterOfBadRetrofitUrl;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RetrofitBadUrlsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds code to the first placeholder and timestamp to the second. Because of INSERT OR
    // REPLACE, a new row that clashes with an existing row on a unique or primary key replaces it
    // instead of failing.
    this.__insertionAdapterOfBadRetrofitUrl = new EntityInsertionAdapter<BadRetrofitUrl>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ad_randomizer` (`code`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BadRetrofitUrl value) {
        statement.bindLong(1, value.getCode());
        statement.bindLong(2, value.getTimestamp());
      }
    };
    // SharedSQLiteStatement compiles this DELETE once and lends it out through acquire and
    // release, so repeated delete calls avoid recompiling.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ad_randomizer WHERE code = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final BadRetrofitUrl item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted row. If the insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back.
          final Long _result = __insertionAdapterOfBadRetrofitUrl.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final int code, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Binds the code before the transaction opens. The outer finally hands the statement back
        // for reuse even if the delete fails.
        _stmt.bindLong(_argIndex, code);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByHashes(final List<Integer> codes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ad_randomizer WHERE code IN (");
        // Emits one placeholder per code. For codes [4, 9] the SQL becomes DELETE FROM
        // ad_randomizer WHERE code IN (?,?), with 4 bound at index 1 and 9 at index 2.
        StringUtil.appendPlaceholders(_stringBuilder, codes.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : codes) {
          // A null element in codes throws a NullPointerException when unboxed here, before any
          // transaction begins.
          _stmt.bindLong(_argIndex, _item.intValue());
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<BadRetrofitUrl>> loadAll() {
    final String _sql = "SELECT * FROM ad_randomizer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ad_randomizer"}, new Callable<List<BadRetrofitUrl>>() {
      @Override
      @NonNull
      public List<BadRetrofitUrl> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is sized from the row count up front. An empty table yields an empty list
          // rather than null.
          final List<BadRetrofitUrl> _result = new ArrayList<BadRetrofitUrl>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpCode;
            _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final BadRetrofitUrl _item = new BadRetrofitUrl(_tmpCode,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The argument-less query is acquired once and reused by every emission of the Flow, so it
        // is released only when this callable is finalized.
        _statement.release();
      }
    });
  }
}
