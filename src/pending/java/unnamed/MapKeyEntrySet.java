/*
 * Gives a set view over a NodeMap that acts as either an entry set or a key set, chosen by kind.
 * Reads and removals go straight through to the backing map, so the view always shows its current
 * contents. Iteration is handed to NodeIterator with a matching mode byte.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapKeyEntrySet extends AbstractSet {
	/**
	 * 0 means elements are Map.Entry objects; any other value means elements are keys.
	 */
	public final byte kind;
	public final NodeMap backingMap;

	public MapKeyEntrySet(NodeMap standardMap, byte b) {
		super();
		this.kind = b;
		this.backingMap = standardMap;
	}

	@Override
	public final void clear() {
		this.backingMap.clear();
	}

	@Override
	public final boolean contains(Object obj) {
		switch (this.kind) {
			case 0:
				MapNode standardMapEntry = null;
				if (obj instanceof Map.Entry) {
					Map.Entry entry = (Map.Entry) obj;
					Object key = entry.getKey();
					MapNode standardMapEntry2 = null;
					if (key != null) {
						// find may throw ClassCastException for a key of an unsuitable type; that
						// case is treated as not found.
						try {
							standardMapEntry2 = this.backingMap.find(key, false);
						} catch (ClassCastException unused) {
							standardMapEntry2 = null;
						}
					}
					if (standardMapEntry2 != null) {
						Object obj2 = standardMapEntry2.value;
						Object value = entry.getValue();
						// A value matches when it is the same reference or equal. For example, key
						// "a" mapped to null matches the entry ("a", null) through the == test.
						if (obj2 != value && (obj2 == null || !obj2.equals(value))) {
							standardMapEntry2 = null;
						}
					}
					if (standardMapEntry2 != null) {
						standardMapEntry = standardMapEntry2;
					}
				}
				// An entry with a null key always reports false, because no lookup is made for it.
				if (standardMapEntry != null) {
					return true;
				}
				return false;
			default:
				return this.backingMap.containsKey(obj);
		}
	}

	@Override
	public final Iterator iterator() {
		switch (this.kind) {
			case 0:
				// The view's kind decides whether NodeIterator returns entries (0) or keys (1).
				return new NodeIterator(this.backingMap, (byte) 0);
			default:
				return new NodeIterator(this.backingMap, (byte) 1);
		}
	}

	@Override
	public final boolean remove(Object obj) {
		NodeMap standardMap = this.backingMap;
		MapNode standardMapEntry = null;

		switch (this.kind) {
			case 0:
				if (!(obj instanceof Map.Entry)) {
					return false;
				}
				Map.Entry entry = (Map.Entry) obj;
				Object key = entry.getKey();
				MapNode standardMapEntry2 = null;
				if (key != null) {
					try {
						standardMapEntry2 = standardMap.find(key, false);
					} catch (ClassCastException unused) {
						standardMapEntry2 = null;
					}
				}
				if (standardMapEntry2 != null) {
					Object obj2 = standardMapEntry2.value;
					Object value = entry.getValue();
					if (obj2 != value && (obj2 == null || !obj2.equals(value))) {
						standardMapEntry2 = null;
					}
				}
				if (standardMapEntry2 == null) {
					return false;
				}
				// The entry is removed only when both its key and its value match the stored node.
				standardMap.removeInternal(standardMapEntry2, true);
				return true;
			default:
				// A null key returns false without a lookup, and a ClassCastException during
				// lookup also leaves the result false.
				if (obj != null) {
					try {
						standardMapEntry = standardMap.find(obj, false);
					} catch (ClassCastException unused2) {
					}
				}
				if (standardMapEntry == null) {
					return false;
				}
				standardMap.removeInternal(standardMapEntry, true);
				return true;
		}
	}

	@Override
	public final int size() {
		switch (this.kind) {
			case 0:
				// Both views contain one element per map node, so they report the same size.
				return this.backingMap.size;
			default:
				return this.backingMap.size;
		}
	}
}
