/*
 * Implements LogEventDao on Room. insert, getCount and deleteByIds run through
 * CoroutinesRoom.execute and finish through their continuation. deleteOldestMessages and rawQuery
 * run on the calling thread, and each first asserts that no suspending transaction is active.
 * Writes use an explicit begin, mark-successful and end sequence, so a thrown error rolls the
 * whole change back. The insert adapter and the delete-oldest statement are built once in the
 * constructor and reused by every call.
 */
package com.lordavex.logger.impl.model.localsource.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lordavex.common.room.BundleConverter;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the LogEvents table. Bundles are stored as JSON text through BundleConverter.
 */
public final class LogEventDao_Impl implements LogEventDao {
  private final RoomDatabase __db;

  private final BundleConverter __bundleConverter = new BundleConverter();

  /**
   * Holds one INSERT statement and binds each entity to it in turn. Every insert call on this DAO
   * shares it.
   */
  private final EntityInsertionAdapter<LogEventDbEntity> __insertionAdapterOfLogEventDbEntity;

  /**
   * Reused by deleteOldestMessages. Each acquire is paired with a release, so the shared statement
   * is free again for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestMessages;

  public LogEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEventDbEntity = new EntityInsertionAdapter<LogEventDbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id 0 lets SQLite assign the next id.
        return "INSERT OR ABORT INTO `LogEvents` (`id`,`name`,`application_id`,`description`,`time`,`user_id`,`app_version`,`version_code`,`additional_data`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LogEventDbEntity entity) {
        // Bind positions 1 to 10 follow the column list in createQuery. Reordering either side
        // would write values into the wrong columns.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getApplicationId());
        stmt.bindString(4, entity.getDescription());
        stmt.bindLong(5, entity.getTime());
        stmt.bindString(6, entity.getUserId());
        stmt.bindString(7, entity.getAppVersion());
        stmt.bindLong(8, entity.getVersionCode());
        final String _additionalData = __bundleConverter.fromBundle(entity.getAdditionalData());
        // A null from the converter is stored as SQL NULL, because bindString does not accept
        // null.
        if (_additionalData == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _additionalData);
        }
        stmt.bindLong(10, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteOldestMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks the toDelete rows with the smallest timestamps. With 1000 rows and
        // toDelete 200, the 200 oldest go, and with toDelete 0 nothing is removed.
        return "DELETE FROM LogEvents WHERE id IN (SELECT id FROM LogEvents ORDER BY timestamp ASC LIMIT ?)";
      }
    };
  }

  @Override
  public Object insert(final List<LogEventDbEntity> logEventDbEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction dispatcher, unless the
    // coroutine is already inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction. If any row fails, for example a duplicate id
          // under OR ABORT, none of the list is kept.
          __insertionAdapterOfLogEventDbEntity.insert(logEventDbEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    // Takes no arguments. The statement is released in the finally below so its pooled slot can be
    // used again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LogEvents", 0);
    // The cancellation signal lets a cancelled coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields one row, so the 0 branch only covers a cursor that has no row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM LogEvents WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
          // Each id is unboxed here, so a null element throws before the transaction opens and
          // nothing is deleted.
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The statement is built and bound before the transaction opens, and only the delete
        // itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteOldestMessages(final int toDelete) {
    // Blocking call: it throws if the current thread is inside a suspending transaction instead of
    // running in it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestMessages.acquire();
    _stmt.bindLong(1, toDelete);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even when the delete throws, so the shared statement is never left held.
      __preparedStmtOfDeleteOldestMessages.release(_stmt);
    }
  }

  @Override
  public Cursor rawQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns the returned cursor and must close it. No transaction wraps the query.
    return DBUtil.query(__db, query, false, null);
  }
}
