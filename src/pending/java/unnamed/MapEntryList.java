/*
 * Read-only list view of a flat map's entries, building each one on demand as an immutable
 * key-value pair.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends ImmutableListBase {
    public final FlatMap map;

    public MapEntryList(FlatMap flatMap) {
        super((byte) 2);
        this.map = flatMap;
    }

    @Override
    public final Object get(int i) {
        FlatMap map = this.map;
        IndexChecks.checkElementIndex(i, map.size);
        // keys and values are stored interleaved
        Object[] keysAndValues = map.keysAndValues;
        // Entry i lives at slots 2i and 2i+1, so entry 3 reads slots 6 and 7; a null key or value
        // throws.
        int index = i << 1;
        Object key = keysAndValues[index];
        Objects.requireNonNull(key);
        Object value = keysAndValues[index + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
