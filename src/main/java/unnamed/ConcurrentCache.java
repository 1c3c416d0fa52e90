/*
 * Wraps a single public ConcurrentHashMap, created empty, for shared lookups.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
