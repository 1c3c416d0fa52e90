/*
 * Shows the values of a ValueMap as a collection. Membership and size come straight from the map,
 * and iteration walks the map's node tree starting at its root.
 */
package unnamed;

import java.util.Iterator;

public final class ValueCollection extends AbstractCollectionBase {
    public final ValueMap valueMap;

    public ValueCollection(ValueMap valueMap) {
        this.valueMap = valueMap;
    }

    @Override
    public final boolean contains(Object o) {
        return valueMap.containsValue(o);
    }

    @Override
    public final int getSize() {
        return valueMap.size;
    }

    @Override
    public final Iterator iterator() {
        MapNode node = valueMap.root;
        // Each call builds its own array of eight cursors, so separate iterators never share
        // traversal state.
        NodeCursor[] cursors = new NodeCursor[8];
        for (int i = 0; i < 8; i++) {
            cursors[i] = new TypedNodeCursor((byte) 2);
        }
        return new ValueIterator(node, cursors);
    }
}
