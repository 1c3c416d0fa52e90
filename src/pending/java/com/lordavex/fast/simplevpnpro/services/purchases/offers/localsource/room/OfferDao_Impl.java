/*
 * Stores and reads offer rows in the Offers table through Room. saveAll inserts or replaces a list
 * of OfferDbEntity rows in one transaction and returns their row ids, loadAll maps every row back
 * into an entity, and deleteAll empties the table. The constructor builds the insertion adapter
 * and the delete statement once on the shared database, and the methods reuse them. Each method
 * first asserts that it is not running inside a suspending transaction.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room;

import android.database.Cursor;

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

public final class OfferDao_Impl implements OfferDao {
  private final RoomDatabase __db;

  /**
   * Binds each entity's eleven fields to the INSERT statement below. The bind indexes 1 to 11 must
   * follow the column order in that SQL.
   */
  private final EntityInsertionAdapter<OfferDbEntity> __insertionAdapterOfOfferDbEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferDbEntity = new EntityInsertionAdapter<OfferDbEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0, so the database picks the id; any other
        // id is written as given. OR REPLACE makes a row that clashes with an existing unique key
        // replace that row.
        return "INSERT OR REPLACE INTO `Offers` (`id`,`product_id`,`name`,`description`,`price_micros`,`price_with_discount_micros`,`currency_code`,`duration_in_iso_8601`,`trial_duration_in_iso_8601`,`offer_id`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferDbEntity value) {
        // The id, price_micros and timestamp columns are bound with bindLong and no null check,
        // and loadAll reads them back as primitive longs. Every other column gets bindNull when
        // its field is null, which stores SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getPriceMicros());
        // The discounted price is a boxed Long, so it alone among the price columns can be NULL.
        // It is unboxed only after this check.
        if (value.getPriceWithDiscountMicros() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPriceWithDiscountMicros());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencyCode());
        }
        if (value.getDurationInIso8601() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDurationInIso8601());
        }
        if (value.getTrialDurationInIso8601() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTrialDurationInIso8601());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOfferId());
        }
        stmt.bindLong(11, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Offers";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // This Room check fails fast if this blocking call runs inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The finally block ends the transaction and releases the shared statement even if the delete
    // throws. Because setTransactionSuccessful is then skipped, the delete is rolled back and the
    // statement is not left held.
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
  public List<OfferDbEntity> loadAll() {
    final String _sql = "SELECT * FROM Offers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
      final int _cursorIndexOfPriceWithDiscountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_with_discount_micros");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfDurationInIso8601 = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_iso_8601");
      final int _cursorIndexOfTrialDurationInIso8601 = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_duration_in_iso_8601");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<OfferDbEntity> _result = new ArrayList<OfferDbEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfferDbEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        // Each nullable column is checked with isNull first, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpPriceMicros;
        _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
        final Long _tmpPriceWithDiscountMicros;
        if (_cursor.isNull(_cursorIndexOfPriceWithDiscountMicros)) {
          _tmpPriceWithDiscountMicros = null;
        } else {
          _tmpPriceWithDiscountMicros = _cursor.getLong(_cursorIndexOfPriceWithDiscountMicros);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final String _tmpDurationInIso8601;
        if (_cursor.isNull(_cursorIndexOfDurationInIso8601)) {
          _tmpDurationInIso8601 = null;
        } else {
          _tmpDurationInIso8601 = _cursor.getString(_cursorIndexOfDurationInIso8601);
        }
        final String _tmpTrialDurationInIso8601;
        if (_cursor.isNull(_cursorIndexOfTrialDurationInIso8601)) {
          _tmpTrialDurationInIso8601 = null;
        } else {
          _tmpTrialDurationInIso8601 = _cursor.getString(_cursorIndexOfTrialDurationInIso8601);
        }
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // The arguments are positional and follow the same order as the INSERT column list.
        _item = new OfferDbEntity(_tmpId,_tmpProductId,_tmpName,_tmpDescription,_tmpPriceMicros,_tmpPriceWithDiscountMicros,_tmpCurrencyCode,_tmpDurationInIso8601,_tmpTrialDurationInIso8601,_tmpOfferId,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // These run even if mapping a row throws, so the cursor is closed and the query goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> saveAll(final List<OfferDbEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfOfferDbEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, because every column maps directly to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
