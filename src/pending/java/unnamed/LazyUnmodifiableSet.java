/*
 * Turns a set of ValueSource providers into a set of their values on the first get, using
 * double-checked locking on the volatile resolved field. The providers are dropped once resolved,
 * and every call returns a new unmodifiable view of the same concurrent-backed set.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyUnmodifiableSet implements ValueSource {
    public volatile Set pending;
    public volatile Set resolved;

    @Override
    public final Object get() {
        if (this.resolved == null) {
            synchronized (this) {
                // The second check keeps two threads that passed the first check from resolving
                // the set twice.
                if (this.resolved == null) {
                    Set s = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        // The pending set must be assigned before the first get, since it is
                        // iterated here.
                        Iterator it = pending.iterator();
                        while (it.hasNext()) {
                            s.add(((ValueSource) it.next()).get());
                        }
                        this.resolved = s;
                        // Released after resolution; later calls read only the resolved set.
                        this.pending = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.resolved);
    }
}
