/*
 * Room implementation of UnlockConfigDao for the UnlockConfig table. The insertUnlockConfig method
 * writes one entity inside a transaction from a suspending call and returns the new row id. The
 * getUnlockConfig method returns a Flow that re-runs its select each time Room reports the
 * UnlockConfig table changed. That Flow emits the matching row, or null when none exists. Both
 * methods use the same RoomDatabase, which also tracks table invalidation, so an insert here wakes
 * up active flows.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class UnlockConfigDao_Impl implements UnlockConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UnlockConfigDbEntity> __insertionAdapterOfUnlockConfigDbEntity;

  public UnlockConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnlockConfigDbEntity = new EntityInsertionAdapter<UnlockConfigDbEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique key before inserting, so saving an
        // existing id overwrites that row instead of failing. The four placeholders are filled by
        // bind in column order.
        return "INSERT OR REPLACE INTO `UnlockConfig` (`id`,`lock_after_launch_threshold`,`app_unlock_duration_hours`,`offer_tag`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnlockConfigDbEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLockAfterLaunchThreshold());
        statement.bindLong(3, entity.getAppUnlockDurationHours());
        // Bound without a null check, so the entity must supply a non-null offer tag.
        statement.bindString(4, entity.getOfferTag());
      }
    };
  }

  @Override
  public Object insertUnlockConfig(final UnlockConfigDbEntity config,
      final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a transaction on Room's executor and suspends the caller
    // until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If setTransactionSuccessful is skipped because the insert throws, endTransaction rolls
        // the write back.
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the inserted row.
          long _result = __insertionAdapterOfUnlockConfigDbEntity.insertAndReturnId(config);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow getUnlockConfig(final int id) {
    final String _sql = "SELECT * FROM UnlockConfig WHERE id = ?";
    // The statement is bound once, here, and reused by every re-run of the flow's query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The false flag means reads are not wrapped in a transaction. The table list tells Room which
    // invalidations trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"UnlockConfig"}, new Callable<UnlockConfigDbEntity>() {
      @Override
      @Nullable
      public UnlockConfigDbEntity call() throws Exception {
        // The false argument skips any query sorting, and null means no cancellation signal is
        // used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws IllegalArgumentException if the table lacks one of these columns, so a schema
          // mismatch fails loudly.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLockAfterLaunchThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_after_launch_threshold");
          final int _cursorIndexOfAppUnlockDurationHours = CursorUtil.getColumnIndexOrThrow(_cursor, "app_unlock_duration_hours");
          final int _cursorIndexOfOfferTag = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_tag");
          final UnlockConfigDbEntity _result;
          // Only the first row is read. For example, getUnlockConfig(1) emits that row if id 1
          // exists, and otherwise emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpLockAfterLaunchThreshold;
            _tmpLockAfterLaunchThreshold = _cursor.getInt(_cursorIndexOfLockAfterLaunchThreshold);
            final int _tmpAppUnlockDurationHours;
            _tmpAppUnlockDurationHours = _cursor.getInt(_cursorIndexOfAppUnlockDurationHours);
            final String _tmpOfferTag;
            _tmpOfferTag = _cursor.getString(_cursorIndexOfOfferTag);
            _result = new UnlockConfigDbEntity(_tmpId,_tmpLockAfterLaunchThreshold,_tmpAppUnlockDurationHours,_tmpOfferTag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared statement to Room's query pool once the callable itself is no longer
        // used.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters.
    return Collections.emptyList();
  }
}
