/*
 * Presents the keys of a multimap's backing map, whose values are collections, as a collection
 * view. Queries delegate to the map or its key set, iteration walks the map's entries through a
 * KeyIterator, and removal keeps the owner's element count in step with the collections it drops.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class KeySetView extends CollectionBase {
    public final MultimapBase owner;
    public final Map map;

    public KeySetView(MultimapBase owner, Map map) {
        super((byte) 0);
        this.owner = owner;
        map.getClass();
        this.map = (Map) map;
    }

    @Override
    public final void clear() {
        // Removes key by key through the iterator instead of calling map.clear(), so every removal
        // passes through KeyIterator.remove.
        Iterator iterator = iterator();
        while (true) {
            KeyIterator it = (KeyIterator) iterator;
            if (!it.hasNext()) {
                return;
            }
            it.next();
            it.remove();
        }
    }

    @Override
    public final boolean contains(Object object) {
        return this.map.containsKey(object);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || this.map.keySet().equals(object);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator entries = this.map.entrySet().iterator();
        return new KeyIterator(this, entries, (byte) 1);
    }

    @Override
    public final boolean remove(Object object) {
        // A key mapped to three values has that collection cleared, lowers owner.count by 3 and
        // returns true; an absent key, or one mapped to an empty collection, returns false.
        Collection collection = (Collection) this.map.remove(object);
        int i = 0;
        if (collection != null) {
            i = collection.size();
            collection.clear();
            MultimapBase multimap = this.owner;
            multimap.count -= i;
        }
        return i > 0;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
