/*
 * Memoizing map that holds up to ten entries in access order. get builds a missing value with
 * factory and stores it. Once put pushes the size past ten, the least recently accessed entry is
 * dropped and its value is handed to onEvict.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruFunctionCache extends LinkedHashMap {
    public final SwitchFunctionAdapter factory;
    public final DatabaseLambda onEvict;
    public final byte maxSize;

    public LruFunctionCache(SwitchFunctionAdapter factory, DatabaseLambda onEvict) {
        // Passing true selects access order, so each lookup moves its entry to the end and
        // eviction picks the least recently used one.
        super(10, 0.75F, true);
        this.factory = factory;
        this.onEvict = onEvict;
        this.maxSize = (byte) 10;
    }

    @Override
    public final Object get(Object key) {
        int capacity = this.maxSize;
        if (capacity == 0) { return this.factory.invoke(key); }
        synchronized (this) {
            Object existing = super.get(key);
            if (existing == null) {
                Object created = this.factory.invoke(key);
                put(key, created);
                return created;
            } else { return existing; }
        }
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        if (eldest == null) {
            throw new NullPointerException("eldest");
        }
        // put calls this after inserting, so with maxSize 10 the eleventh entry makes the size 11
        // > 10 and evicts the eldest.
        boolean over = super.size() > this.maxSize;
        if (over) { onEvict.invoke(eldest.getValue()); }
        return over;
    }
}
