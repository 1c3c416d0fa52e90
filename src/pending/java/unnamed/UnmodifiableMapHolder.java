/*
 * Exposes a read-only view of the given map; later changes to that map show through values.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class UnmodifiableMapHolder implements xg3 {
    public final Map values;

    public UnmodifiableMapHolder(LinkedHashMap map) {
        this.values = Collections.unmodifiableMap(map);
    }
}
