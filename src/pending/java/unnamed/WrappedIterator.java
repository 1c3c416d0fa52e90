/*
 * Provides one Iterator over three kinds of source, chosen by the constructor. Type 0 walks map
 * entries through a MapEntryIterator2 fed with eight OwnedIteratorSlot objects, type 1 walks an
 * array, and type 2 walks a proto message's item collection. Every method switches on type and
 * casts the shared source to the matching class. Only type 0 supports remove: type 1 throws a bare
 * UnsupportedOperationException and type 2 throws one with a read-only message.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class WrappedIterator implements Iterator, IteratorSource {
    public final byte type;
    public final Iterator source;

    public WrappedIterator(MapSource src) {
        this.type = 0;
        // Eight slots are created up front, each pointing back at this wrapper.
        IteratorSlot[] a = new IteratorSlot[8];
        for (int i = 0; i < 8; i++) {
            a[i] = new OwnedIteratorSlot(this);
        }
        this.source = new MapEntryIterator2(src, a);
    }

    @Override
    public final boolean hasNext() {
        Iterator delegate = this.source;
        switch (this.type) {
            case 0: {
                // Type 0 reads the hasMore field directly instead of calling hasNext.
                return ((MapEntryIterator2) delegate).hasMore;
            }
            case 1: {
                return ((ArrayIterator) delegate).hasNext();
            }
            default: {
                return delegate.hasNext();
            }
        }
    }

    @Override
    public final Object next() {
        Iterator delegate = this.source;
        switch (this.type) {
            case 0: {
                return (Map.Entry) ((MapEntryIterator2) delegate).next();
            }
            case 1: {
                return ((ArrayIterator) delegate).next();
            }
            default: {
                return (FieldValue) delegate.next();
            }
        }
    }

    @Override
    public final void remove() {
        Iterator delegate = this.source;
        switch (this.type) {
            case 0: {
                ((MapEntryIterator2) delegate).remove();
                return;
            }
            case 1: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
            }
        }
    }

    public WrappedIterator(Object[] array) {
        this.type = 1;
        // A null array fails here at construction rather than on first use.
        array.getClass();
        this.source = new ArrayIterator(array);
    }

    public WrappedIterator(ProtoMessage4 message) {
        this.type = 2;
        // Delegates to the item collection's own iterator, so its hasNext and next rules apply.
        this.source = message.items.iterator();
    }
}
