/*
 * Read-only view over a LazyStringArrayList. Reads and size go straight to the backing list, so
 * later changes to it show through. add(Bytes) throws, and the mutators inherited from
 * AbstractList throw UnsupportedOperationException by default.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList
extends AbstractList<String>
implements RandomAccess,
LazyStringList {
    /**
     * The backing list is shared, not copied, so the view is read-only for its callers only.
     */
    public final LazyStringArrayList list;

    public UnmodifiableLazyStringList(LazyStringArrayList lazyStringArrayList) {
        this.list = lazyStringArrayList;
    }

    @Override
    public void add(Bytes bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String get(int index) {
        return (String)this.list.get(index);
    }

    @Override
    public ByteString getByteString(int index) {
        return this.list.getByteString(index);
    }

    @Override
    public List getUnderlyingElements() {
        // Hands out the backing list's raw elements inside an unmodifiable wrapper, which still
        // reflects changes to that list.
        return Collections.unmodifiableList(this.list.list);
    }

    @Override
    public UnmodifiableLazyStringList getUnmodifiableView() {
        // Already unmodifiable, so it returns itself instead of wrapping again.
        return this;
    }

    @Override
    public Iterator iterator() {
        // Callers get a wrapper around the backing iterator rather than the backing iterator
        // itself; the list iterator below is wrapped the same way.
        IteratorWrapper iteratorWrapper = new IteratorWrapper((byte) 2);
        iteratorWrapper.delegate = this.list.iterator();
        return iteratorWrapper;
    }

    @Override
    public ListIterator listIterator(int index) {
        ListIteratorWrapper listIteratorWrapper = new ListIteratorWrapper((byte) 1);
        listIteratorWrapper.delegate = this.list.listIterator(index);
        return listIteratorWrapper;
    }

    @Override
    public int size() {
        return this.list.size();
    }
}
