/*
 * EntryLookup backed by a map keyed by field name; findEntry ignores the index and returns null
 * for names the map lacks.
 */
package unnamed;

import java.util.Map;

public final class MapLookup implements EntryLookup {
    public final Map entries;

    public MapLookup(Map map) {
        this.entries = map;
    }

    @Override
    public final LookupEntry findEntry(int index, String field) {
        return (LookupEntry) this.entries.get(field);
    }
}
