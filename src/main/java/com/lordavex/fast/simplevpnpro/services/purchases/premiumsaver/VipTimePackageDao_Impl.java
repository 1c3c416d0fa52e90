/*
 * Stores VIP time package records in the SQLite table vip_time_packages through Room. saveAll
 * inserts or replaces a list inside one suspending transaction, and deleteByIds removes rows by
 * invoiceId inside a blocking transaction. Both read methods return Flows that run their query
 * once and run it again whenever Room reports a change to vip_time_packages, so writes through
 * this DAO make active reads emit a fresh list.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class VipTimePackageDao_Impl implements VipTimePackageDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement text and the binding of entity fields; saveAll is its
   * only user in this class.
   */
  private final EntityInsertionAdapter<VipTimePackageEntity> __insertionAdapterOfVipTimePackageEntity;

  public VipTimePackageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVipTimePackageEntity = new EntityInsertionAdapter<VipTimePackageEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing row on a unique or primary-key
        // constraint replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `vip_time_packages` (`invoiceId`,`productId`,`createdAtMillis`,`totalDurationMillis`,`totalSpentMillis`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VipTimePackageEntity entity) {
        // Indices are 1-based and follow the column list in createQuery, so adding a column means
        // changing both the query and these binds in the same order.
        statement.bindString(1, entity.getInvoiceId());
        statement.bindString(2, entity.getProductId());
        statement.bindLong(3, entity.getCreatedAtMillis());
        statement.bindLong(4, entity.getTotalDurationMillis());
        statement.bindLong(5, entity.getTotalSpentMillis());
      }
    };
  }

  @Override
  public void deleteByIds(final Set<String> invoiceIds) {
    // Room's guard against running this blocking statement from a coroutine that inherited a
    // suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM vip_time_packages where invoiceId IN (");
    final int _inputSize = invoiceIds.size();
    // Adds one placeholder per id, so the SQL text varies with set size: three ids give IN
    // (?,?,?), and an empty set gives IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : invoiceIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The delete runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<VipTimePackageEntity>> fetchAll() {
    final String _sql = "SELECT * FROM vip_time_packages ORDER BY invoiceId";
    // Acquires a pooled query with zero bind arguments, since the SQL has no placeholders; it goes
    // back to the pool only through finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the table array is what Room watches
    // to decide when to rerun the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vip_time_packages"}, new Callable<List<VipTimePackageEntity>>() {
      @Override
      @NonNull
      public List<VipTimePackageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row; a missing column
          // throws IllegalArgumentException.
          final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCreatedAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMillis");
          final int _cursorIndexOfTotalDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationMillis");
          final int _cursorIndexOfTotalSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSpentMillis");
          final List<VipTimePackageEntity> _result = new ArrayList<VipTimePackageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VipTimePackageEntity _item;
            final String _tmpInvoiceId;
            _tmpInvoiceId = _cursor.getString(_cursorIndexOfInvoiceId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final long _tmpCreatedAtMillis;
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final long _tmpTotalDurationMillis;
            _tmpTotalDurationMillis = _cursor.getLong(_cursorIndexOfTotalDurationMillis);
            final long _tmpTotalSpentMillis;
            _tmpTotalSpentMillis = _cursor.getLong(_cursorIndexOfTotalSpentMillis);
            _item = new VipTimePackageEntity(_tmpInvoiceId,_tmpProductId,_tmpCreatedAtMillis,_tmpTotalDurationMillis,_tmpTotalSpentMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled statement only when the callable is garbage-collected, because the
        // Flow may rerun the query many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<VipTimePackageEntity>> fetchAllNotExpired() {
    // Strict comparison: a package with totalDurationMillis 3600000 is returned while
    // totalSpentMillis is 3599999, and dropped once spent reaches 3600000 or more.
    final String _sql = "SELECT * FROM vip_time_packages where totalDurationMillis > totalSpentMillis ORDER BY invoiceId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vip_time_packages"}, new Callable<List<VipTimePackageEntity>>() {
      @Override
      @NonNull
      public List<VipTimePackageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCreatedAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMillis");
          final int _cursorIndexOfTotalDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationMillis");
          final int _cursorIndexOfTotalSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSpentMillis");
          final List<VipTimePackageEntity> _result = new ArrayList<VipTimePackageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VipTimePackageEntity _item;
            final String _tmpInvoiceId;
            _tmpInvoiceId = _cursor.getString(_cursorIndexOfInvoiceId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final long _tmpCreatedAtMillis;
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final long _tmpTotalDurationMillis;
            _tmpTotalDurationMillis = _cursor.getLong(_cursorIndexOfTotalDurationMillis);
            final long _tmpTotalSpentMillis;
            _tmpTotalSpentMillis = _cursor.getLong(_cursorIndexOfTotalSpentMillis);
            _item = new VipTimePackageEntity(_tmpInvoiceId,_tmpProductId,_tmpCreatedAtMillis,_tmpTotalDurationMillis,_tmpTotalSpentMillis);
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

  @Override
  public Object saveAll(final List<VipTimePackageEntity> items,
      final Continuation<? super Unit> continuation) {
    // true runs the callable on Room's transaction executor; the Object return is the
    // suspend-function form, holding either the result or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items go in one transaction, so if any insert throws none of the list is kept; an
          // empty list commits with no changes.
          __insertionAdapterOfVipTimePackageEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a String or long, so Room needs no type
    // converters here.
    return Collections.emptyList();
  }
}
