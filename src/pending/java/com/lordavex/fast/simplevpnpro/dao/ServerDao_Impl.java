package com.lordavex.fast.simplevpnpro.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c0_2;
import androidx.room.e0_2;
import androidx.room.l_2;
import androidx.room.n0_2;

import com.lordavex.fast.simplevpnpro.entities.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import s1.b_2;
import s1.c_2;

import u1.f;

/**
 * Room DAO for VPN servers. Writes block inside transactions, while every read returns LiveData
 * that re-queries when the Server table changes.
 */
public final class ServerDao_Impl implements ServerDao {
  private final c0_2 __db;

  private final l_2<Server> __insertionAdapterOfServer;

  private final n0_2 __preparedStmtOfDeleteAll;

  public ServerDao_Impl(c0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfServer = new l_2<Server>(__db) {
      @Override
      public String createQuery() {
        // A server with an existing id is overwritten, so saveAll can refresh the whole list in
        // place.
        return "INSERT OR REPLACE INTO `Server` (`id`,`country`,`ip`) VALUES (?,?,?)";
      }

      @Override
      public void bind(f stmt, Server value) {
        // Indices follow the column list above: id 1, country 2, ip 3.
        stmt.q2(1, value.getId());
        if (value.getCountry() == null) {
          stmt.S3(2);
        } else {
          stmt.P0(2, value.getCountry());
        }
        if (value.getIp() == null) {
          stmt.S3(3);
        } else {
          stmt.P0(3, value.getIp());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new n0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Server";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final f _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.e1();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long save(final Server server) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
      List<Long> _result = __insertionAdapterOfServer.insertAndReturnIdsList(servers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Server> load(final long serverId) {
    final String _sql = "SELECT * FROM Server WHERE id = ?";
    final e0_2 _statement = e0_2.a(1, _sql);
    int _argIndex = 1;
    _statement.q2(_argIndex, serverId);
    // LiveData that re-runs the query for the observed table
    return __db.getInvalidationTracker().b(new String[]{"Server"}, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfId = b_2.b(_cursor, "id");
          final int _cursorIndexOfCountry = b_2.b(_cursor, "country");
          final int _cursorIndexOfIp = b_2.b(_cursor, "ip");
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
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<List<Server>> loadAll() {
    final String _sql = "SELECT * FROM Server";
    final e0_2 _statement = e0_2.a(0, _sql);
    return __db.getInvalidationTracker().b(new String[]{"Server"}, new Callable<List<Server>>() {
      @Override
      public List<Server> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfId = b_2.b(_cursor, "id");
          final int _cursorIndexOfCountry = b_2.b(_cursor, "country");
          final int _cursorIndexOfIp = b_2.b(_cursor, "ip");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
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
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<Server> loadByIP(final String ipAddress) {
    final String _sql = "SELECT * FROM Server WHERE ip = ?";
    final e0_2 _statement = e0_2.a(1, _sql);
    int _argIndex = 1;
    // A null address is bound through its own call rather than the string binding.
    if (ipAddress == null) {
      _statement.S3(_argIndex);
    } else {
      _statement.P0(_argIndex, ipAddress);
    }
    return __db.getInvalidationTracker().b(new String[]{"Server"}, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfId = b_2.b(_cursor, "id");
          final int _cursorIndexOfCountry = b_2.b(_cursor, "country");
          final int _cursorIndexOfIp = b_2.b(_cursor, "ip");
          final Server _result;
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
        _statement.d();
      }
    });
  }
}
