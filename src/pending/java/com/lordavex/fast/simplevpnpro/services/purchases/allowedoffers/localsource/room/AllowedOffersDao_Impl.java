/*
 * Room-backed access to the AllowedOffers table, whose rows hold an id, product id, offer id and
 * timestamp. saveAll and deleteAll are blocking writes, each run in its own transaction: saveAll
 * upserts through a cached insertion adapter and deleteAll reuses one shared DELETE statement.
 * loadAll returns a Flow that reads every row and runs the query again when Room reports the table
 * changed, so writes made through saveAll or deleteAll reach its collectors.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room;

import android.database.Cursor;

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

import flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllowedOffersDao_Impl implements AllowedOffersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AllowedOfferDbEntity> __insertionAdapterOfAllowedOfferDbEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AllowedOffersDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllowedOfferDbEntity = new EntityInsertionAdapter<AllowedOfferDbEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that clashes with an existing key overwrite it; nullif turns an id
        // of 0 into NULL, so id 0 is stored as NULL while id 7 is stored as 7.
        return "INSERT OR REPLACE INTO `AllowedOffers` (`id`,`product_id`,`offer_id`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AllowedOfferDbEntity entity) {
        statement.bindLong(1, entity.getId());
        // Product and offer ids may be null and are written as SQL NULL instead of being passed to
        // bindString.
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductId());
        }
        if (entity.getOfferId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOfferId());
        }
        statement.bindLong(4, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AllowedOffers";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<AllowedOfferDbEntity> data) {
    // Room throws here if a suspending transaction is active, because these blocking calls may not
    // run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure part way leaves none of it
      // saved; an empty list commits with no rows changed.
      __insertionAdapterOfAllowedOfferDbEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<AllowedOfferDbEntity>> loadAll() {
    final String _sql = "SELECT * FROM AllowedOffers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction; the table name tells Room which
    // invalidations re-run the Callable and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"AllowedOffers"}, new Callable<List<AllowedOfferDbEntity>>() {
      @Override
      public List<AllowedOfferDbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized to the cursor's row count; an empty table yields an empty list rather than null.
          final List<AllowedOfferDbEntity> _result = new ArrayList<AllowedOfferDbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AllowedOfferDbEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new AllowedOfferDbEntity(_tmpId,_tmpProductId,_tmpOfferId,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when the Callable is finalized, because the Flow re-runs
      // the same statement on every table change.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
