/*
 * Produces an iterator over source according to kind: 0 array, 1 Iterable, 2 a SequenceIterator on
 * this object, 3 a generator block, 4 a ready iterator, 5 a ValueIterator, 6 the characters of a
 * CharSequence, anything else a ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;

public final class MultiIterable implements ItemSequence {
    public final byte kind;
    public final Object source;

    public MultiIterable(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return new IndexedIterator((Object[]) source);
            case 1:
                return ((Iterable) source).iterator();
            case 2:
                return new SequenceIterator(this);
            case 3:
                return IteratorFactory.fromGenerator((GeneratorBlock) source);
            case 4:
                // Returned as is, so repeated calls share one iterator and its position.
                return (Iterator) source;
            case 5:
                return new ValueIterator(source, (byte) 0);
            case 6:
                return new CharSequenceIterator((CharSequence) source);
            default:
                ((ViewGroup) source).getClass();
                return new IndexedIterator((ViewGroup) source, (byte) 9);
        }
    }
}
