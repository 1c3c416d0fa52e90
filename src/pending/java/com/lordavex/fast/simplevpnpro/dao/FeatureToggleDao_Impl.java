/*
 * Stores feature toggles in the FeatureToggle table through Room and exposes one toggle as a Flow.
 * save and saveAll both pass entities through the one insertion adapter, which maps the four
 * fields to columns in a fixed order. deleteAll reuses a single prepared DELETE. Each write first
 * asserts that no suspending transaction is open, then commits in its own transaction. load binds
 * the requested id once and hands Room a callable that it runs again whenever the FeatureToggle
 * table is invalidated, so a later save or deleteAll makes collectors receive a fresh value or
 * null.
 */
package com.lordavex.fast.simplevpnpro.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.room.CoroutinesRoom;
import com.lordavex.fast.simplevpnpro.entities.FeatureToggle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for FeatureToggle rows. Writes block inside their own transactions, and the single-row
 * lookup is an observable stream.
 */
public final class FeatureToggleDao_Impl implements FeatureToggleDao {
  /**
   * Database passed in by the caller; every transaction, prepared statement and query in this DAO
   * goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by save and saveAll, so the column list and the field
   * binding live in one place.
   */
  private final EntityInsertionAdapter<FeatureToggle> __insertionAdapterOfFeatureToggle;

  /**
   * Compiled once and lent out through acquire and release in deleteAll rather than being rebuilt
   * on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeatureToggleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureToggle = new EntityInsertionAdapter<FeatureToggle>(__db) {
      @Override
      public String createQuery() {
        // REPLACE on conflict lets saveAll refresh toggles whose ids already exist without a
        // separate delete.
        return "INSERT OR REPLACE INTO `FeatureToggle` (`id`,`name`,`enabled`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureToggle value) {
        // Column 1 is id, 2 is name, 3 is enabled and 4 is value, matching the column list in
        // createQuery; changing one side means renumbering the other.
        stmt.bindLong(1, value.getId());
        // A null name is written as SQL NULL, and load maps a NULL name back to null, so null
        // survives a save and load round trip.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // The enabled flag is stored as 1 or 0, and the load path treats any non-zero value as
        // enabled.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeatureToggle";
        return _query;
      }
    };
  }

  /**
   * Empty because every FeatureToggle field is a long, a string or a boolean converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // The write blocks the calling thread, so running it from inside a suspending Room transaction
    // is rejected here instead of waiting.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back even when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<FeatureToggle> load(final long featureToggleId) {
    final String _sql = "SELECT * FROM FeatureToggle WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here. Every re-run reuses the same bound statement.
    _statement.bindLong(_argIndex, featureToggleId);
    // Flow that re-runs the query for the observed table
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FeatureToggle"}, new Callable<FeatureToggle>() {
      @Override
      public FeatureToggle call() throws Exception {
        // Passing a null cancellation signal means a query that has started runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final FeatureToggle _result;
          // Only the first row is mapped; when the toggle is missing or has been deleted, the flow
          // emits null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Example: a stored 2 reads back as enabled, the same as 1; only 0 reads as disabled.
            _tmpEnabled = _tmp != 0;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result = new FeatureToggle(_tmpId,_tmpName,_tmpEnabled,_tmpValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each call() because the query repeats on every table change.
      // finalize is the only later place it is touched.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long save(final FeatureToggle featureToggle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; with REPLACE, saving an existing id removes
      // the old row and inserts the new one, leaving one row.
      long _result = __insertionAdapterOfFeatureToggle.insertAndReturnId(featureToggle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> saveAll(final List<FeatureToggle> featureToggles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id comes back per entity, in list order, and the whole batch commits together, so an
      // exception partway leaves none of it saved.
      List<Long> _result = __insertionAdapterOfFeatureToggle.insertAndReturnIdsList(featureToggles);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
