/*
 * Stores and reads feature toggles in the Room table FeatureToggle, which has the columns id,
 * name, enabled and value. saveAll upserts a list and deleteAll clears the table; each runs
 * synchronously in a transaction after asserting it is not inside a suspending transaction.
 * loadAll returns a Flow that reruns the SELECT whenever Room reports a change to FeatureToggle,
 * mapping each row back to a FeatureToggleDbEntity.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureToggleDao_Impl implements FeatureToggleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeatureToggleDbEntity> __insertionAdapterOfFeatureToggleDbEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeatureToggleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureToggleDbEntity = new EntityInsertionAdapter<FeatureToggleDbEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With INSERT OR REPLACE, a row that hits a uniqueness conflict replaces the existing row
        // instead of aborting the statement. Saving the toggles again therefore overwrites them
        // rather than failing.
        return "INSERT OR REPLACE INTO `FeatureToggle` (`id`,`name`,`enabled`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeatureToggleDbEntity entity) {
        // Placeholders are 1-based and follow the column order in the INSERT text: id, name,
        // enabled, value.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        // SQLite has no boolean type, so true is bound as 1 and false as 0. loadAll reads any
        // non-zero value back as true.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FeatureToggle";
        return _query;
      }
    };
  }

  @Override
  public List<Long> saveAll(final List<FeatureToggleDbEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ids in input order, and an empty input list yields an empty list. If any
      // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
      // insert made by this call.
      final List<Long> _result = __insertionAdapterOfFeatureToggleDbEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is released in the outer finally even when the transaction
    // throws, which keeps it reusable for the next deleteAll.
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
  public Flow<List<FeatureToggleDbEntity>> loadAll() {
    final String _sql = "SELECT * FROM FeatureToggle";
    // The query takes zero bind arguments because it has no placeholders. The statement is
    // released in the Callable's finalize rather than after each run, since the Flow reruns it on
    // every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FeatureToggle"}, new Callable<List<FeatureToggleDbEntity>>() {
      @Override
      @NonNull
      public List<FeatureToggleDbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<FeatureToggleDbEntity> _result = new ArrayList<FeatureToggleDbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeatureToggleDbEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpValue;
            // A NULL in the value column becomes a null field, not an empty string.
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new FeatureToggleDbEntity(_tmpId,_tmpName,_tmpEnabled,_tmpValue);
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
