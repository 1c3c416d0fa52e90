/*
 * Multimap view over a supplied BackingMap whose size is fixed at construction. Each call to
 * entries builds a new MultimapEntries, and getMap returns that same map.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public class MultimapView extends AbstractMultimap implements Serializable {
	public final transient BackingMap map;
	public final transient int size;
	public transient CachedView cachedView;

	public MultimapView(BackingMap map, int size) {
		super(0);
		this.map = map;
		this.size = size;
		// unused read of the shared array
		Object[] array = SharedArrays.OBJECTS;
	}

	@Override
	public final Collection entries() {
		return new MultimapEntries(this);
	}

	@Override
	public final boolean containsKey(Object key) {
		// Null is answered false without reaching the superclass lookup.
		return key != null && super.containsKey(key);
	}

	@Override
	public Map getMap() {
		return map;
	}
}
