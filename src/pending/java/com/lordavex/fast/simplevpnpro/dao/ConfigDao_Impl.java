/*
 * Stores and reads `Config` rows in a Room database for the `ConfigDao` interface. The writes
 * (`save`, `delete` and `deleteAll`) run synchronously, each in its own transaction, and each
 * first asserts that it is not inside a suspending transaction. `load` is a suspend call that runs
 * its query through `CoroutinesRoom` with a cancellation signal. The constructor builds the insert
 * adapter and both delete statements once over the same database, and each write acquires, uses
 * and hands back one of them. The insert column list, the bind indices, the cursor lookups in
 * `load` and the `Config` constructor's argument order must stay aligned field by field.
 */
package com.lordavex.fast.simplevpnpro.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.room.CoroutinesRoom;
import com.lordavex.fast.simplevpnpro.entities.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConfigDao_Impl implements ConfigDao {
  /**
   * Database that owns every statement, transaction and query issued here; all three helpers below
   * are built over it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a `Config` into the single insert statement; `save` is its only user here.
   */
  private final EntityInsertionAdapter<Config> __insertionAdapterOfConfig;

  /**
   * Reusable statement for deleting one row by id, acquired and released around each `delete`
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for clearing the table, acquired and released around each `deleteAll` call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfig = new EntityInsertionAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, saving a `Config` whose id already exists overwrites that whole row
        // instead of failing. The 22 columns here line up with the 22 placeholders and with bind
        // indices 1 to 22 below.
        return "INSERT OR REPLACE INTO `Config` (`id`,`endpoint1`,`endpoint2`,`endpoint3`,`endpoint4`,`rate_dialog_counter`,`timeout_start_ads`,`timeout_connect_ads`,`timeout_disconnect_ads`,`gdrp_enabled`,`banner`,`start_ads_enabled`,`connect_ads_enabled`,`disconnect_ads_enabled`,`page_ads_enabled`,`vpn_certificate`,`connect_duration_limited`,`connect_duration_limit_short`,`connect_duration_limit_long`,`enable_wireguard`,`onboarding_type`,`get_premium_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        // Indices are 1-based and follow the column list: index 1 is `id`, index 2 is `endpoint1`,
        // and so on up to index 22.
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL, so `load` reads it back as null rather than as a
        // string.
        if (value.getEndpoint1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEndpoint1());
        }
        if (value.getEndpoint2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndpoint2());
        }
        if (value.getEndpoint3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndpoint3());
        }
        if (value.getEndpoint4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndpoint4());
        }
        // Int fields widen to long for `bindLong` without any loss.
        stmt.bindLong(6, value.getRateDialogCounter());
        stmt.bindLong(7, value.getTimeoutStartAds());
        stmt.bindLong(8, value.getTimeoutConnectAds());
        stmt.bindLong(9, value.getTimeoutDisconnectAds());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 or 0. For example, true is bound
        // as 1, and `load` turns any nonzero value back into true.
        _tmp = value.getGdrpEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBanner() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getStartAdsEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getConnectAdsEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDisconnectAdsEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getPageAdsEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        // `vpn_certificate` is nullable like the endpoints and takes the same NULL path.
        if (value.getVpnCertificate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVpnCertificate());
        }
        final int _tmp_6;
        _tmp_6 = value.getConnectDurationLimited() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        stmt.bindLong(18, value.getConnectDurationLimitShort());
        stmt.bindLong(19, value.getConnectDurationLimitLong());
        final int _tmp_7;
        _tmp_7 = value.getEnableWireguard() ? 1 : 0;
        stmt.bindLong(20, _tmp_7);
        stmt.bindLong(21, value.getOnboardingType());
        // Index 22 is the last placeholder. Adding a column means extending the query, this bind
        // list and `load` together.
        stmt.bindLong(22, value.getGetPremiumType());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Config WHERE `id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Config";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to an int, boolean-as-int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final int id) {
    // Throws if called inside a suspending transaction, since this blocking call would run outside
    // that transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed back in the `finally` block so later calls can reuse it even
    // if this one throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binds the id to the single `?` in `DELETE FROM Config WHERE id = ?`.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting an id that is not present succeeds
      // silently.
      _stmt.executeUpdateDelete();
      // Marks the transaction for commit. If `executeUpdateDelete` throws, this line is skipped
      // and `endTransaction` rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is not reused while its
      // transaction is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long save(final Config config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. Because `endTransaction` runs in `finally`
      // before the return completes, the write is committed before the caller sees the id.
      long _result = __insertionAdapterOfConfig.insertAndReturnId(config);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object load(final int id, final Continuation<? super Config> arg1) {
    // Selects all columns; `load` maps them by name, so column order in the table does not matter.
    final String _sql = "SELECT * FROM Config WHERE `id` = ?";
    // Takes a pooled query sized for one argument; it goes back to the pool in the callable's
    // `finally` block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The same signal is passed to `CoroutinesRoom.execute` and to `DBUtil.query`, so cancelling
    // the calling coroutine can abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the query as a cancellable suspend call
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Config>() {
      @Override
      public Config call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Each index is looked up by column name and throws if the column is absent, so a table
          // missing any of these 22 columns fails here rather than yielding a partial `Config`.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEndpoint1 = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint1");
          final int _cursorIndexOfEndpoint2 = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint2");
          final int _cursorIndexOfEndpoint3 = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint3");
          final int _cursorIndexOfEndpoint4 = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint4");
          final int _cursorIndexOfRateDialogCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_dialog_counter");
          final int _cursorIndexOfTimeoutStartAds = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout_start_ads");
          final int _cursorIndexOfTimeoutConnectAds = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout_connect_ads");
          final int _cursorIndexOfTimeoutDisconnectAds = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout_disconnect_ads");
          final int _cursorIndexOfGdrpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "gdrp_enabled");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfStartAdsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ads_enabled");
          final int _cursorIndexOfConnectAdsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_ads_enabled");
          final int _cursorIndexOfDisconnectAdsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disconnect_ads_enabled");
          final int _cursorIndexOfPageAdsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "page_ads_enabled");
          final int _cursorIndexOfVpnCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn_certificate");
          final int _cursorIndexOfConnectDurationLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_duration_limited");
          final int _cursorIndexOfConnectDurationLimitShort = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_duration_limit_short");
          final int _cursorIndexOfConnectDurationLimitLong = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_duration_limit_long");
          final int _cursorIndexOfEnableWireguard = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_wireguard");
          final int _cursorIndexOfOnboardingType = CursorUtil.getColumnIndexOrThrow(_cursor, "onboarding_type");
          final int _cursorIndexOfGetPremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "get_premium_type");
          final Config _result;
          // Only the first row is read. With no row for the id the result is null, and any further
          // matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpInt;
            // Reads the `id` column that the `WHERE` clause filtered on.
            _tmpInt = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEndpoint1;
            // The `isNull` checks keep SQL NULL as a Java null instead of reading it through
            // `getString`.
            if (_cursor.isNull(_cursorIndexOfEndpoint1)) {
              _tmpEndpoint1 = null;
            } else {
              _tmpEndpoint1 = _cursor.getString(_cursorIndexOfEndpoint1);
            }
            final String _tmpEndpoint2;
            if (_cursor.isNull(_cursorIndexOfEndpoint2)) {
              _tmpEndpoint2 = null;
            } else {
              _tmpEndpoint2 = _cursor.getString(_cursorIndexOfEndpoint2);
            }
            final String _tmpEndpoint3;
            if (_cursor.isNull(_cursorIndexOfEndpoint3)) {
              _tmpEndpoint3 = null;
            } else {
              _tmpEndpoint3 = _cursor.getString(_cursorIndexOfEndpoint3);
            }
            final String _tmpEndpoint4;
            if (_cursor.isNull(_cursorIndexOfEndpoint4)) {
              _tmpEndpoint4 = null;
            } else {
              _tmpEndpoint4 = _cursor.getString(_cursorIndexOfEndpoint4);
            }
            final int _tmpRateDialogCounter;
            _tmpRateDialogCounter = _cursor.getInt(_cursorIndexOfRateDialogCounter);
            final int _tmpTimeoutStartAds;
            _tmpTimeoutStartAds = _cursor.getInt(_cursorIndexOfTimeoutStartAds);
            final int _tmpTimeoutConnectAds;
            _tmpTimeoutConnectAds = _cursor.getInt(_cursorIndexOfTimeoutConnectAds);
            final int _tmpTimeoutDisconnectAds;
            _tmpTimeoutDisconnectAds = _cursor.getInt(_cursorIndexOfTimeoutDisconnectAds);
            final boolean _tmpGdrpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGdrpEnabled);
            // Reverses the 1/0 encoding from `bind`: a stored 1 yields true and 0 yields false.
            _tmpGdrpEnabled = _tmp != 0;
            final boolean _tmpBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBanner);
            _tmpBanner = _tmp_1 != 0;
            final boolean _tmpStartAdsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStartAdsEnabled);
            _tmpStartAdsEnabled = _tmp_2 != 0;
            final boolean _tmpConnectAdsEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfConnectAdsEnabled);
            _tmpConnectAdsEnabled = _tmp_3 != 0;
            final boolean _tmpDisconnectAdsEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisconnectAdsEnabled);
            _tmpDisconnectAdsEnabled = _tmp_4 != 0;
            final boolean _tmpPageAdsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPageAdsEnabled);
            _tmpPageAdsEnabled = _tmp_5 != 0;
            final String _tmpVpnCertificate;
            // The certificate is nullable, handled like the endpoint columns.
            if (_cursor.isNull(_cursorIndexOfVpnCertificate)) {
              _tmpVpnCertificate = null;
            } else {
              _tmpVpnCertificate = _cursor.getString(_cursorIndexOfVpnCertificate);
            }
            final boolean _tmpConnectDurationLimited;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfConnectDurationLimited);
            // Same nonzero-is-true rule as the other flags.
            _tmpConnectDurationLimited = _tmp_6 != 0;
            final int _tmpConnectDurationLimitShort;
            _tmpConnectDurationLimitShort = _cursor.getInt(_cursorIndexOfConnectDurationLimitShort);
            final int _tmpConnectDurationLimitLong;
            _tmpConnectDurationLimitLong = _cursor.getInt(_cursorIndexOfConnectDurationLimitLong);
            final boolean _tmpEnableWireguard;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnableWireguard);
            _tmpEnableWireguard = _tmp_7 != 0;
            final int _tmpOnboardingType;
            _tmpOnboardingType = _cursor.getInt(_cursorIndexOfOnboardingType);
            final int _tmpGetPremiumType;
            _tmpGetPremiumType = _cursor.getInt(_cursorIndexOfGetPremiumType);
            // Arguments are passed in `Config`'s constructor order, which matches the insert
            // column order.
            _result = new Config(_tmpInt,_tmpEndpoint1,_tmpEndpoint2,_tmpEndpoint3,_tmpEndpoint4,_tmpRateDialogCounter,_tmpTimeoutStartAds,_tmpTimeoutConnectAds,_tmpTimeoutDisconnectAds,_tmpGdrpEnabled,_tmpBanner,_tmpStartAdsEnabled,_tmpConnectAdsEnabled,_tmpDisconnectAdsEnabled,_tmpPageAdsEnabled,_tmpVpnCertificate,_tmpConnectDurationLimited,_tmpConnectDurationLimitShort,_tmpConnectDurationLimitLong,_tmpEnableWireguard,_tmpOnboardingType,_tmpGetPremiumType);
          } else {
            // A null result tells the caller that no `Config` with this id exists.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in `finally`, so the cursor is released on success, on exceptions and on
          // cancellation.
          _cursor.close();
          // This query runs once, so _statement.release() is called here after the single run, not in
          // finalize as in the observable queries.
          _statement.release();
        }
      }
    }, arg1);
  }
}
