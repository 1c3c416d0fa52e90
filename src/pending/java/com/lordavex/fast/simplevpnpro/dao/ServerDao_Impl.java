/*
 * Keeps the list of VPN servers in the Server table through Room. save and saveAll share one
 * insertion adapter that binds id, country and ip, and deleteAll reuses one prepared DELETE. Each
 * write asserts that no suspending transaction is open and then commits in its own transaction.
 * load, loadAll and loadByIP each bind their argument once and wrap a mapping callable in LiveData
 * from the invalidation tracker. Any write to Server, including deleteAll, therefore makes active
 * observers see a re-queried result. The single-row reads yield the first matching row or null,
 * and loadAll yields a list that may be empty.
 */
package com.lordavex.fast.simplevpnpro.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.lordavex.fast.simplevpnpro.entities.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for VPN servers. Writes block inside transactions, while every read returns LiveData
 * that re-queries when the Server table changes.
 */
public final class ServerDao_Impl implements ServerDao {
  /**
   * Source of every transaction and query, and of the invalidation tracker that the LiveData reads
   * are tied to.
   */
  private final RoomDatabase __db;

  /**
   * Shared by save and saveAll; holds the REPLACE insert together with its field binding.
   */
  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

  /**
   * Prepared once and lent out in deleteAll through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        // A server with an existing id is overwritten, so saveAll can refresh the whole list in
        // place.
        return "INSERT OR REPLACE INTO `Server` (`id`,`country`,`ip`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        // Indices follow the column list above: id 1, country 2, ip 3.
        stmt.bindLong(1, value.getId());
        // Null country and ip become SQL NULL, and each read path turns NULL back into null.
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIp());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Server";
        return _query;
      }
    };
  }

  /**
   * Empty because Server holds only an id and two strings, all of which are bound inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // A blocking write, so the assertion stops it from being run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; LiveData from load, loadAll and loadByIP then re-queries and delivers
      // null or an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, so the statement goes back even when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long save(final Server server) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id of the written row. An existing id is replaced rather than duplicated, so saving
      // the same id twice leaves one row.
      long _result = __insertionAdapterOfServer.insertAndReturnId(server);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves the whole list atomically. An exception before setTransactionSuccessful rolls back every
   * row in the batch.
   */
  @Override
  public List<Long> saveAll(final List<Server> servers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per server, in the order of the input list.
      List<Long> _result = __insertionAdapterOfServer.insertAndReturnIdsList(servers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Server> load(final long serverId) {
    // The statement is built on each call, so every load returns its own LiveData with its own
    // bound id.
    final String _sql = "SELECT * FROM Server WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    // LiveData that re-runs the query for the observed table
    return __db.getInvalidationTracker().createLiveData(new String[]{"Server"}, false, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        // With a null cancellation signal, a query that has started always runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final Server _result;
          // Only the first matching row is mapped. With no match, observers receive null.
          if (_cursor.moveToFirst()) {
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
            // Argument order must match Server's constructor: id, then country, then ip.
            _result = new Server(_tmpId,_tmpCountry,_tmpIp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused for every re-query, so nothing touches it again until the
      // LiveData's query object is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Server>> loadAll() {
    // There is no WHERE or ORDER BY, so every row is returned, in whatever order SQLite yields.
    final String _sql = "SELECT * FROM Server";
    // The query has zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Server"}, false, new Callable<List<Server>>() {
      @Override
      public List<Server> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, and an
          // empty cursor skips the loop entirely.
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
            // Example: a table with two rows yields a list of two Servers in cursor order.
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
        // Released only when the query object is finalized, because every re-query reuses the same
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Server> loadByIP(final String ipAddress) {
    // Matches on ip rather than id, so when several servers share an address, only the first row
    // returned is mapped.
    final String _sql = "SELECT * FROM Server WHERE ip = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address is bound through its own call rather than the string binding.
    if (ipAddress == null) {
      // In SQL, ip = NULL never matches, so a null address always leaves observers with null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    // Watches the same table as the other reads, so any write to Server re-runs this lookup with
    // the same bound address.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Server"}, false, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final Server _result;
          // Only the first row is used; when no server has this address, observers receive null.
          if (_cursor.moveToFirst()) {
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
        // Frees the address-bound statement once the LiveData's query object is finalized, since
        // every re-run depends on it until then.
        _statement.release();
      }
    });
  }
}
