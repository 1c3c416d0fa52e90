/*
 * Implements the rejected-URL DAO with Room over table tr_d_rejected_urls. Each row holds a url, a
 * timestamp, a reason stored as an integer through RejectReasonConverter, and an isOnStart flag
 * stored as 0 or 1. The constructor prepares an insert adapter and a shared delete statement.
 * save, delete and deleteByUrls run as suspend calls through CoroutinesRoom.execute, each in its
 * own transaction. loadAll returns a Flow that re-reads the whole table whenever Room reports a
 * write to it.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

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

public final class ThrottlingRejectedUrlsDao_Impl implements ThrottlingRejectedUrlsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RejectedUrlEntity> __insertionAdapterOfRejectedUrlEntity;

  /**
   * Converts RejectReason to and from the integer kept in the reason column. The same converter
   * serves bind and loadAll, so a saved reason reads back unchanged.
   */
  private final RejectReasonConverter __rejectReasonConverter = new RejectReasonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ThrottlingRejectedUrlsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRejectedUrlEntity = new EntityInsertionAdapter<RejectedUrlEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 4 follow the column order listed here and must match the bind order
        // below. OR REPLACE makes a conflicting insert replace the stored row instead of failing.
        return "INSERT OR REPLACE INTO `tr_d_rejected_urls` (`url`,`timestamp`,`reason`,`isOnStart`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RejectedUrlEntity entity) {
        statement.bindString(1, entity.getUrl());
        statement.bindLong(2, entity.getTimestamp());
        statement.bindLong(3, __rejectReasonConverter.fromRejectReason(entity.getReason()));
        // SQLite has no boolean type, so the flag is stored as 1 or 0; loadAll reads any nonzero
        // value back as true.
        final int _tmp = entity.isOnStart() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tr_d_rejected_urls WHERE url = ?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final RejectedUrlEntity item, final Continuation<? super Long> $completion) {
    // Passing true for inTransaction lets Room run the Callable on its transaction executor. The
    // Callable still opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRejectedUrlEntity.insertAndReturnId(item);
          // Marking success before endTransaction is what commits the write. If the insert throws,
          // this line is skipped and the finally block rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String url, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The url is bound before the transaction opens. The outer finally releases the statement
        // even if the delete throws, so later calls can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, url);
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
  public Object deleteByUrls(final List<String> urls, final boolean isOnStart,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built on each call because the IN list needs one placeholder per URL. For
        // urls [a, b] and isOnStart true, the text becomes url IN (?,?) AND isOnStart = ?, with a
        // bound to 1, b to 2 and 1 to 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tr_d_rejected_urls WHERE url IN (");
        final int _inputSize = urls.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND isOnStart = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : urls) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The flag's index follows the last URL placeholder, so with three URLs it is 4. With an
        // empty list no URL placeholders are appended and the flag goes to index 1.
        _argIndex = 1 + _inputSize;
        final int _tmp = isOnStart ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
  public Flow<List<RejectedUrlEntity>> loadAll() {
    final String _sql = "SELECT * FROM tr_d_rejected_urls";
    // The query takes zero bind arguments. It is held by the Flow's Callable and released only in
    // finalize, so it stays usable for every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read opens no transaction. The table-name array tells Room to re-run call()
    // and emit a new list after each write to tr_d_rejected_urls.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tr_d_rejected_urls"}, new Callable<List<RejectedUrlEntity>>() {
      @Override
      @NonNull
      public List<RejectedUrlEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfIsOnStart = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnStart");
          // Sized to the row count so the list never grows while filling. An empty table yields an
          // empty list, not null.
          final List<RejectedUrlEntity> _result = new ArrayList<RejectedUrlEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RejectedUrlEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final RejectReason _tmpReason;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReason);
            _tmpReason = __rejectReasonConverter.toRejectReason(_tmp);
            final boolean _tmpIsOnStart;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnStart);
            _tmpIsOnStart = _tmp_1 != 0;
            _item = new RejectedUrlEntity(_tmpUrl,_tmpTimestamp,_tmpReason,_tmpIsOnStart);
            _result.add(_item);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
