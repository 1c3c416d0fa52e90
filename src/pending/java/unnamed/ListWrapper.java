/*
 * Mutable list view over an ArrayList whose positions pass through CollectionUtils mappings before
 * every access. This list's order can therefore differ from the backing list's, while every change
 * goes straight through to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ListWrapper extends MutableListBase {
    public final ArrayList backing;

    public ListWrapper(ArrayList arrayList) {
        super(0);
        this.backing = arrayList;
    }

    @Override
    public final void add(int i, Object obj) {
        // Insertion uses reversePosition, a separate mapping from the reverseElementIndex used by
        // get, set and removeAt.
        this.backing.add(CollectionUtils.reversePosition(i, this), obj);
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final int getSize() {
        return this.backing.size();
    }

    @Override
    public final Object removeAt(int i) {
        return this.backing.remove(CollectionUtils.reverseElementIndex(i, this));
    }

    @Override
    public final Object get(int i) {
        return this.backing.get(CollectionUtils.reverseElementIndex(i, this));
    }

    @Override
    public final Iterator iterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override
    public final Object set(int i, Object obj) {
        return this.backing.set(CollectionUtils.reverseElementIndex(i, this), obj);
    }

    @Override
    public final ListIterator listIterator(int i) {
        // Iterators are ListWrapperIterator objects over this view, so they see the mapped order
        // too.
        return new ListWrapperIterator(this, i);
    }
}
