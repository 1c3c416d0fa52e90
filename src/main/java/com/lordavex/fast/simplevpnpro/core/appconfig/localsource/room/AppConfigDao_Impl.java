/*
 * Room's implementation of AppConfigDao for the Config table. One insertion adapter writes an
 * AppConfigDbEntity as a twelve-column row, and one query reads back the row with a given id.
 * Reads are exposed as a Flow from CoroutinesRoom.createFlow, which reruns the query callable when
 * Config is invalidated. Inserts run as a suspending call through CoroutinesRoom.execute inside a
 * transaction. Both paths share the RoomDatabase in __db, and the column names in the insert SQL
 * and in the cursor lookups must stay aligned with the entity's fields.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room;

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

public final class AppConfigDao_Impl implements AppConfigDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AppConfigDbEntity> __insertionAdapterOfAppConfigDbEntity;

    public AppConfigDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfAppConfigDbEntity = new EntityInsertionAdapter<AppConfigDbEntity>(roomDatabase) {
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row that violates a uniqueness constraint is replaced rather
                // than making the insert fail.
                return "INSERT OR REPLACE INTO `Config` (`id`,`rate_dialog_counter`,`ads_server_unlock_duration_minutes`,`gdConfigLifetimeTimeInMinutes`,`tgConfigLifetimeTimeInMinutes`,`tgExtraPathsLifetimeTimeInMinutes`,`gdExtraPathsLifetimeTimeInMinutes`,`apiActivationDelayMinutes`,`useLR`,`blockVpnIfSubscriptionExpired`,`tgSubscribeUrl`,`showReconnectButton`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder indexes are 1-based and follow the column list in createQuery. A new
            // column must be added at the same position in both places.
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull AppConfigDbEntity appConfigDbEntity) {
                supportSQLiteStatement.bindLong(1, (long) appConfigDbEntity.getId());
                supportSQLiteStatement.bindLong(2, (long) appConfigDbEntity.getRateDialogCounter());
                supportSQLiteStatement.bindLong(3, (long) appConfigDbEntity.getAdsServerUnlockDurationMinutes());
                supportSQLiteStatement.bindLong(4, (long) appConfigDbEntity.getGdConfigLifetimeTimeInMinutes());
                supportSQLiteStatement.bindLong(5, (long) appConfigDbEntity.getTgConfigLifetimeTimeInMinutes());
                supportSQLiteStatement.bindLong(6, (long) appConfigDbEntity.getTgExtraPathsLifetimeTimeInMinutes());
                supportSQLiteStatement.bindLong(7, (long) appConfigDbEntity.getGdExtraPathsLifetimeTimeInMinutes());
                supportSQLiteStatement.bindLong(8, (long) appConfigDbEntity.getApiActivationDelayMinutes());
                // Booleans are stored as SQLite integers, 1 for true and 0 for false; the reader
                // turns them back with != 0.
                supportSQLiteStatement.bindLong(9, appConfigDbEntity.getUseLR() ? 1 : 0);
                supportSQLiteStatement.bindLong(10, appConfigDbEntity.getBlockVpnIfSubscriptionExpired() ? 1 : 0);
                // No null branch is taken for the URL, so this path relies on getTgSubscribeUrl
                // returning a value.
                supportSQLiteStatement.bindString(11, appConfigDbEntity.getTgSubscribeUrl());
                supportSQLiteStatement.bindLong(12, appConfigDbEntity.getShowReconnectButton() ? 1 : 0);
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Room asks the DAO for its type converters. This one needs none because every column is
        // bound as an integer or text.
        return Collections.emptyList();
    }

    public Flow getAppConfig(int i) {
        // The pooled statement is sized for one argument and bound with the id once. It is
        // released only when the callable is finalized, because the Flow may rerun the query many
        // times.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Config WHERE id = ?", 1);
        statement.bindLong(1, (long) i);
        Callable<AppConfigDbEntity> callable = new Callable<AppConfigDbEntity>() {
            // Releasing the statement to Room's pool is tied to garbage collection of the
            // callable, since the statement must outlive every emission of the Flow.
            public void finalize() {
                statement.release();
            }

            @Nullable
            public AppConfigDbEntity call() throws Exception {
                AppConfigDbEntity appConfigDbEntity;
                // The cursor is not copied (false), and no cancellation signal is passed (null).
                Cursor query = DBUtil.query(AppConfigDao_Impl.this.__db, statement, false, null);
                try {
                    // Column positions are looked up by name, so the result does not depend on the
                    // column order of SELECT *. A missing column throws IllegalArgumentException
                    // before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "rate_dialog_counter");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "ads_server_unlock_duration_minutes");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gdConfigLifetimeTimeInMinutes");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "tgConfigLifetimeTimeInMinutes");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "tgExtraPathsLifetimeTimeInMinutes");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "gdExtraPathsLifetimeTimeInMinutes");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "apiActivationDelayMinutes");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "useLR");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "blockVpnIfSubscriptionExpired");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tgSubscribeUrl");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "showReconnectButton");
                    // Only the first row is read. For example, id 1 yields that row's entity, and
                    // an id with no row yields null.
                    if (query.moveToFirst()) {
                        // Constructor arguments follow the column order from id through
                        // showReconnectButton. getString returns null for the URL if the stored
                        // value is NULL.
                        appConfigDbEntity = new AppConfigDbEntity(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.getInt(columnIndexOrThrow10) != 0, query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12) != 0);
                    } else {
                        // A missing row produces a null emission rather than an error, so
                        // collectors of the Flow must handle null.
                        appConfigDbEntity = null;
                    }
                    return appConfigDbEntity;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup throws.
                    query.close();
                }
            }
        };
        // Room watches the table named here, so any write to Config, including insertAppConfig,
        // triggers a re-query and a new emission. false marks the read as non-transactional.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Config"}, callable);
    }

    public Object insertAppConfig(AppConfigDbEntity config, Continuation<? super Long> continuation) {
        // true runs the work in a transaction. execute suspends the caller through the
        // continuation until the callable finishes, then resumes it with the row id.
        return CoroutinesRoom.execute(this.__db, true, (Callable) new Callable<Long>() {
            @NonNull
            public Long call() throws Exception {
                AppConfigDao_Impl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId returns the SQLite rowid of the written row, which becomes
                    // the suspend call's result.
                    Long valueOf = Long.valueOf(AppConfigDao_Impl.this.__insertionAdapterOfAppConfigDbEntity.insertAndReturnId(config));
                    // Without this mark, endTransaction would roll the insert back.
                    AppConfigDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    // Runs on success and on exception alike, so a throwing insert leaves no open
                    // transaction and its changes are rolled back.
                    AppConfigDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
