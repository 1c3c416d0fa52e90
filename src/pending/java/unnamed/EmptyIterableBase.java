/*
 * Supplies an iterable holding nothing: size is 0, get returns null for every index, iterator
 * hands out an EmptyIterator, and rejectWrite always throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;

public abstract class EmptyIterableBase implements Iterable, IteratorSource {
    public int size() {
        return 0;
    }

    public void rejectWrite(int i, Element line) {
        Void colour = (Void) (Object) line;
        throw new IllegalStateException();
    }

    public Object get(int i) {
        return null;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return new EmptyIterator();
    }
}
