/*
 * Iterates over a tracked map and returns entry views, keys or values depending on its mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator extends MapIteratorBase implements Iterator, IteratorSource {
    /**
     * 0 yields EntryView wrappers, 1 yields keys, any other value yields values.
     */
    public final byte mode;

    public MapEntryIterator(TrackedMap map, Iterator iter, byte mode) {
        super(map, iter);
        this.mode = mode;
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                // Mode 0 advances before it reads lastReturned and returns a view over this
                // iterator, not the entry itself. The other modes read pending and then advance,
                // so each key or value comes from the entry that was current before the step.
                advance();
                Object result = lastReturned;
                Map.Entry entry = (Map.Entry) result;
                if (entry != null) {
                    return new EntryView(this);
                } else {
                    // When there is no entry, throwNoSuchElement is called instead of returning
                    // one.
                    IterationErrors.throwNoSuchElement();
                }
                return null;
            case 1:
                Object entry2 = pending;
                Map.Entry entry3 = (Map.Entry) entry2;
                if (entry3 != null) {
                    advance();
                    return entry3.getKey();
                } else {
                    IterationErrors.throwNoSuchElement();
                }
                return null;
            default:
                Object entry4 = pending;
                Map.Entry entry5 = (Map.Entry) entry4;
                if (entry5 != null) {
                    advance();
                    return entry5.getValue();
                } else {
                    IterationErrors.throwNoSuchElement();
                }
                return null;
        }
    }
}
