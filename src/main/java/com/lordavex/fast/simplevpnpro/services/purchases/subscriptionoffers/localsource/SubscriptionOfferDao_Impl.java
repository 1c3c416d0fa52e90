/*
 * Stores subscription offers in the Offers table through Room and reads them back as a Flow. The
 * constructor builds the insertion adapter and the shared DELETE statement once, and later calls
 * reuse them. saveAll writes a batch through the adapter inside one transaction, and deleteAll
 * clears the table inside another. loadAll returns a Flow that reruns SELECT * FROM Offers
 * whenever Room reports a change to that table. The two converter fields turn the user flow list
 * and the pricing phases into strings on write and back into lists on read, so each to/from pair
 * must stay inverse.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource;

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

import com.lordavex.common.room.RoomConverters;
import com.lordavex.fast.simplevpnpro.services.purchases.PricingPhasesConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionOfferDao_Impl implements SubscriptionOfferDao {
  // Database that every statement runs against. It also owns the transactions and the table change
  // tracking that loadAll relies on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriptionOfferDbEntity> __insertionAdapterOfSubscriptionOfferDbEntity;

  // Single compiled DELETE statement. acquire() lends it out and release() takes it back, so
  // deleteAll can reuse it across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns the userFlow list into the string bound at index 13, and back again in loadAll. One
  // instance serves both directions.
  private final RoomConverters __roomConverters = new RoomConverters();

  // Turns the pricing phases into the string bound at index 15, and back again in loadAll.
  private final PricingPhasesConverter __pricingPhasesConverter = new PricingPhasesConverter();

  public SubscriptionOfferDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionOfferDbEntity = new EntityInsertionAdapter<SubscriptionOfferDbEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that breaks a unique or primary-key constraint overwrite the
        // existing row instead of failing. nullif(?, 0) writes an entity whose id is 0 with a NULL
        // id rather than the key 0.
        return "INSERT OR REPLACE INTO `Offers` (`id`,`tag`,`product_id`,`name`,`description`,`price_micros`,`price_with_discount_micros`,`currency_code`,`duration_in_iso_8601`,`trial_duration_in_iso_8601`,`trialDurationInMillis`,`offer_id`,`user_flow`,`timestamp`,`pricing_phases`,`user_has_ever_subscribed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SubscriptionOfferDbEntity value) {
        // Bind indices 1 to 16 follow the column list in the query above, so adding or reordering
        // a column means changing both together.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTag());
        stmt.bindString(3, value.getProductId());
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getDescription());
        stmt.bindLong(6, value.getPriceMicros());
        // The discounted price, and the trial length in millis below, are nullable. A null is
        // bound as SQL NULL so that bindLong never unboxes a null Long.
        if (value.getPriceWithDiscountMicros() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPriceWithDiscountMicros());
        }
        stmt.bindString(8, value.getCurrencyCode());
        stmt.bindString(9, value.getDurationInIso8601());
        stmt.bindString(10, value.getTrialDurationInIso8601());
        if (value.getTrialDurationInMillis() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTrialDurationInMillis());
        }
        stmt.bindString(12, value.getOfferId());
        // Serializes the list into one string; loadAll reverses this with fromString.
        final String _tmp = __roomConverters.fromList(value.getUserFlow());
        stmt.bindString(13, _tmp);
        stmt.bindLong(14, value.getTimestamp());
        final String _tmp_1 = __pricingPhasesConverter.from(value.getPhases());
        stmt.bindString(15, _tmp_1);
        // Stores the boolean as 1 or 0.
        final int _tmp_2 = value.getUserHasEverSubscribed() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Offers";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if a suspending transaction is active, because this method does blocking work on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement. The outer finally returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Marks the work for commit. If executeUpdateDelete throws, this line is skipped and
        // endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Long> saveAll(final List<SubscriptionOfferDbEntity> entities) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so a failure on any entity leaves none of them
    // written.
    __db.beginTransaction();
    try {
      // Returns the row ids in the same order as the input list.
      final List<Long> _result = __insertionAdapterOfSubscriptionOfferDbEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<SubscriptionOfferDbEntity>> loadAll() {
    final String _sql = "SELECT * FROM Offers";
    // Query with no arguments. It is acquired once and reused by every rerun of the Flow's
    // callable until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps the read outside a transaction. The Offers table name is what Room watches in
    // order to rerun the query and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Offers"}, new Callable<List<SubscriptionOfferDbEntity>>() {
      @Override
      @NonNull
      public List<SubscriptionOfferDbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so column order in the table does
          // not matter, but a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
          final int _cursorIndexOfPriceWithDiscountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_with_discount_micros");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
          final int _cursorIndexOfDurationInIso8601 = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_iso_8601");
          final int _cursorIndexOfTrialDurationInIso8601 = CursorUtil.getColumnIndexOrThrow(_cursor, "trial_duration_in_iso_8601");
          final int _cursorIndexOfTrialDurationInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDurationInMillis");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
          final int _cursorIndexOfUserFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "user_flow");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPhases = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing_phases");
          final int _cursorIndexOfUserHasEverSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_has_ever_subscribed");
          // Presizes the list to the row count. An empty table yields an empty list, not null.
          final List<SubscriptionOfferDbEntity> _result = new ArrayList<SubscriptionOfferDbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriptionOfferDbEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpPriceMicros;
            _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
            final Long _tmpPriceWithDiscountMicros;
            // The isNull check makes a stored NULL come back as null instead of being read through
            // getLong.
            if (_cursor.isNull(_cursorIndexOfPriceWithDiscountMicros)) {
              _tmpPriceWithDiscountMicros = null;
            } else {
              _tmpPriceWithDiscountMicros = _cursor.getLong(_cursorIndexOfPriceWithDiscountMicros);
            }
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpDurationInIso8601;
            _tmpDurationInIso8601 = _cursor.getString(_cursorIndexOfDurationInIso8601);
            final String _tmpTrialDurationInIso8601;
            _tmpTrialDurationInIso8601 = _cursor.getString(_cursorIndexOfTrialDurationInIso8601);
            final Long _tmpTrialDurationInMillis;
            if (_cursor.isNull(_cursorIndexOfTrialDurationInMillis)) {
              _tmpTrialDurationInMillis = null;
            } else {
              _tmpTrialDurationInMillis = _cursor.getLong(_cursorIndexOfTrialDurationInMillis);
            }
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final List<String> _tmpUserFlow;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUserFlow);
            _tmpUserFlow = __roomConverters.fromString(_tmp);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final List<SubscriptionOfferDbEntity.PricingPhaseDbEntity> _tmpPhases;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPhases);
            _tmpPhases = __pricingPhasesConverter.to(_tmp_1);
            final boolean _tmpUserHasEverSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUserHasEverSubscribed);
            // Any nonzero value reads as true; for example, a stored 1 gives true and 0 gives
            // false.
            _tmpUserHasEverSubscribed = _tmp_2 != 0;
            _item = new SubscriptionOfferDbEntity(_tmpId,_tmpTag,_tmpProductId,_tmpName,_tmpDescription,_tmpPriceMicros,_tmpPriceWithDiscountMicros,_tmpCurrencyCode,_tmpDurationInIso8601,_tmpTrialDurationInIso8601,_tmpTrialDurationInMillis,_tmpOfferId,_tmpUserFlow,_tmpTimestamp,_tmpPhases,_tmpUserHasEverSubscribed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every run, including when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the shared query only when the callable is finalized, because every rerun of
        // the Flow reuses it.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because both converters are created as fields of this class, so no converter has to be
    // supplied from outside.
    return Collections.emptyList();
  }
}
