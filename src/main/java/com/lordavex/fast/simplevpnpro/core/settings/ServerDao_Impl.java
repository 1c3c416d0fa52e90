/*
 * Implements ServerDao with Room against the Server table. Writes go through an insertion adapter
 * or a shared delete statement, both built once in the constructor, and run inside a database
 * transaction. Each write first asserts that no suspending transaction is active. Reads return
 * LiveData from the invalidation tracker, so their query runs again whenever the Server table
 * changes. All three reads map a row the same way: id as int, and country and ip as strings that
 * may be null.
 */
package com.lordavex.fast.simplevpnpro.core.settings;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lordavex.fast.simplevpnpro.entities.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDao_Impl implements ServerDao {
  private final RoomDatabase __db;

  // Shared by save and saveAll. Because the query uses INSERT OR REPLACE, a row whose id already
  // exists is replaced instead of raising a conflict error.
  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Server` (`id`,`country`,`ip`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Server value) {
        statement.bindLong(1, value.getId());
        if (value.getCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCountry());
        }
        if (value.getIp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIp());
        }
      }
    };
    // The statement is handed out by acquire and must be returned with release. deleteAll does
    // both steps around its transaction.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Server";
        return _query;
      }
    };
  }

  @Override
  public long save(final Server server) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row. When a row is replaced, the old row is removed and
      // the id of the new row is returned.
      final long _result = __insertionAdapterOfServer.insertAndReturnId(server);
      // The transaction commits only after it is marked successful. If the insert throws, the
      // finally block ends the transaction unmarked, and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> saveAll(final List<Server> server) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any element rolls back
      // every row in the call.
      final List<Long> _result = __insertionAdapterOfServer.insertAndReturnIdsList(server);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally. This
    // returns it to the shared slot even when the delete or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<Server> load(final long id) {
    final String _sql = "SELECT * FROM Server WHERE id = ?";
    // The query holds one bound argument. It is released only in finalize, because the LiveData
    // may run the same statement many times while it is observed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Listing "Server" makes every write to that table call this Callable again. The false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Server"}, false, new Callable<Server>() {
      @Override
      @Nullable
      public Server call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final Server _result;
          // Only the first row is read. When no server has this id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            _result = new Server(_tmpId,_tmpCountry,_tmpIp);
          } else {
            _result = null;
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

  @Override
  public LiveData<Server> loadByIP(final String ip) {
    final String _sql = "SELECT * FROM Server WHERE ip = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, ip);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Server"}, false, new Callable<Server>() {
      @Override
      @Nullable
      public Server call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final Server _result;
          // Several rows may share an ip. With no ORDER BY, the row returned is whichever one
          // SQLite yields first, and null is emitted when none match.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            _result = new Server(_tmpId,_tmpCountry,_tmpIp);
          } else {
            _result = null;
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

  @Override
  public LiveData<List<Server>> loadAll() {
    final String _sql = "SELECT * FROM Server";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Server"}, false, new Callable<List<Server>>() {
      @Override
      @Nullable
      public List<Server> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          // The list is sized from the row count. An empty table yields an empty list, not null.
          final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Server _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            _item = new Server(_tmpId,_tmpCountry,_tmpIp);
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
    // Every column maps directly to an int or a String, so no type converters are listed.
    return Collections.emptyList();
  }
}
