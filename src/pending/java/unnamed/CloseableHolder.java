/*
 * Holds several value holders and closers; close acts only on the object in sessionHolder, which
 * must be assigned first, and leaves the other fields untouched.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableHolder implements Closeable {
    public ValueHolder fallbackHolder;
    public ValueHolder sessionHolder;
    public Closer defaultCloser;
    public ValueHolder defaultHolder;
    public Closer secondaryCloser;
    public ValueHolder secondaryHolder;

    public CloseableHolder() {
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ((Closeable2) this.sessionHolder.get()).close();
    }
}
