/*
 * Opens a SQLite database lazily. The wrapped database object is built by the Lazy2 initializer
 * only when the first readable or writable handle is requested. Both close and the write-ahead-log
 * setter check isInitialized first, so neither of them forces the database to be created.
 */
package unnamed;

import android.content.Context;

public final class LazyWriteAheadDatabase implements DatabaseOpenHelper {
    public final Context context;
    public final String databaseName;
    public final DatabaseCallback callback;
    public final boolean inMemory;
    public final boolean fallbackToMemory;
    public final Lazy2 lazyDatabase;
    public boolean writeAheadLogging;

    public LazyWriteAheadDatabase(Context context, String databaseName, DatabaseCallback callback, boolean inMemory, boolean fallbackToMemory) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.inMemory = inMemory;
        this.fallbackToMemory = fallbackToMemory;
        // The initializer gets this object, so it can read the name, callback and flags that were
        // stored above.
        DispatchingInvoker initializer = new DispatchingInvoker(this, (byte) 14);
        this.lazyDatabase = new Lazy2(initializer);
    }

    @Override
    public void close() {
        Lazy2 lazy = this.lazyDatabase;
        // If no handle was ever requested, close does nothing, because there is nothing to
        // release.
        if(lazy.isInitialized()) {
            ((androidx.sqlite.db.framework.a) lazy.getValue()).close();
        }
    }

    @Override
    public String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public DatabaseHandle getReadableDatabase() {
        // Either getter triggers creation on the first call. The two differ only in the boolean
        // passed on: false here, true in the writable getter.
        return ((androidx.sqlite.db.framework.a) this.lazyDatabase.getValue()).h(false);
    }

    @Override
    public DatabaseHandle getWritableDatabase() {
        return ((androidx.sqlite.db.framework.a) this.lazyDatabase.getValue()).h(true);
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        Lazy2 lazy = this.lazyDatabase;
        if(lazy.isInitialized()) {
            ((androidx.sqlite.db.framework.a) lazy.getValue()).setWriteAheadLoggingEnabled(enabled);
        }

        // The flag is recorded whether or not the database exists yet. It is forwarded at once
        // only when the database already exists.
        this.writeAheadLogging = enabled;
    }
}
