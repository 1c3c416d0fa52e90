/*
 * Live filtered view over a delegate set: only delegate elements that the predicate accepts are
 * visible. No copy is kept, so each query (size, isEmpty, contains, iteration) scans or asks the
 * delegate afresh and reflects its current contents. Adds must pass the predicate or fail with an
 * argument error. Removals and clear only ever touch accepted elements and leave rejected ones in
 * the delegate. Equality and hashing follow set rules applied to the visible elements.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    public final Set delegate;
    public final Predicate predicate;

    public FilteredSet(Set set, Predicate predicate) {
        this.delegate = set;
        this.predicate = predicate;
    }

    @Override
    public final boolean add(Object obj) {
        // An element the predicate rejects is refused with an argument error and never reaches the
        // delegate.
        Preconditions.checkArgument(this.predicate.apply(obj));
        return this.delegate.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            // Every element is checked before any is added, so one rejected element throws and
            // leaves the delegate unchanged.
            Preconditions.checkArgument(this.predicate.apply(iterator.next()));
        }
        return this.delegate.addAll(collection);
    }

    @Override
    public final void clear() {
        Predicate predicate;
        Set collection = this.delegate;
        // The in-place branch runs only when the delegate set also implements RandomAccess and
        // List; other sets take the iterator path below.
        if (collection instanceof RandomAccess) {
            if (collection instanceof List) {
                List list = (List)collection;
                predicate = this.predicate;
                predicate.getClass();
                // Moves the elements the predicate rejects to the front, then cuts off the rest.
                int n = 0;
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);
                    // Example: with [a, B, c] where only B is rejected, B is written to index 0, n
                    // becomes 1, and indexes 1 to 2 are cut, leaving [B].
                    if (!predicate.apply(object)) {
                        if (i > n) {
                            try {
                                list.set(n, object);
                            } catch (UnsupportedOperationException | IllegalArgumentException exception) {
                                // When the list refuses set, the remaining range is handed to a
                                // helper instead, and the compaction stops here.
                                SharedUtils.removeMatchingInRange(list, predicate, n, i);
                                return;
                            }
                        }
                        n++;
                    }
                }
                list.subList(n, list.size()).clear();

                return;
            }
        }
        // Removes through the iterator each element the predicate accepts, keeping rejected ones.
        Iterator iterator = collection.iterator();
        predicate = this.predicate;
        predicate.getClass();
        while (iterator.hasNext()) {
            if (!predicate.apply(iterator.next())) continue;
            iterator.remove();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        Set set = this.delegate;
        set.getClass();
        boolean found = false;
        // A delegate that throws on an unsupported or null argument is treated as not containing
        // the element.
        try {
            found = set.contains(obj);
        } catch (ClassCastException classCastException) {
        } catch (NullPointerException nullPointerException) {
        }
        if (found) {
            return this.predicate.apply(obj);
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator iterator = collection.iterator();
        // Returns false at the first element not visible through this view, and true for an empty
        // collection.
        do {
            if (!iterator.hasNext()) return true;
        } while (this.contains(iterator.next()));
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        return AuthCoroutines.setEquals((Set)this, obj);
    }

    @Override
    public final int hashCode() {
        return AuthCoroutines.setHashCode((Set)this);
    }

    @Override
    public final boolean isEmpty() {
        Iterator iterator = this.delegate.iterator();
        Predicate predicate = this.predicate;
        Preconditions.checkNotNull(predicate, "predicate");
        // Stops at the first accepted element, so the cost depends on where that element sits in
        // the delegate.
        do {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) return true;
            Object element = iterator.next();
            if (!predicate.apply(element)) continue;
            return false;
        } while (true);
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.delegate.iterator();
        iterator.getClass();
        Predicate predicate = this.predicate;
        predicate.getClass();
        // The returned iterator skips rejected elements lazily as it advances.
        FilteringIterator filteringIterator = new FilteringIterator(iterator, predicate);
        return filteringIterator;
    }

    @Override
    public final boolean remove(Object obj) {
        // The contains check keeps elements hidden by the predicate from being removed from the
        // delegate.
        boolean removed = this.contains(obj);
        if (!removed) return false;
        removed = this.delegate.remove(obj);
        if (!removed) return false;
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator iterator = this.delegate.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Predicate predicate = this.predicate;
            boolean matches = predicate.apply(obj);
            // Only elements that are both accepted and in the argument collection are removed;
            // rejected elements stay regardless.
            if (!matches) continue;
            matches = collection.contains(obj);
            if (!matches) continue;
            iterator.remove();
            changed = true;
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Iterator iterator = this.delegate.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Predicate predicate = this.predicate;
            boolean matches = predicate.apply(obj);
            if (!matches) continue;
            matches = collection.contains(obj);
            // Accepted elements absent from the argument collection are removed; rejected elements
            // are never touched.
            if (matches) continue;
            iterator.remove();
            changed = true;
        }
        return changed;
    }

    @Override
    public final int size() {
        // The size is not cached: each call scans the whole delegate and counts accepted elements.
        Iterator iterator = this.delegate.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (this.predicate.apply(element)) {
                n += 1;
            }
        }
        return n;
    }

    @Override
    public final Object[] toArray() {
        // Both toArray forms copy the filtered iteration into a list first, so the arrays hold
        // only accepted elements.
        return LifecycleScopeHolder.toList((ReadOnlyIterator) this.iterator()).toArray();
    }

    @Override
    public final Object[] toArray(Object[] a) {
        return LifecycleScopeHolder.toList((ReadOnlyIterator) this.iterator()).toArray(a);
    }
}
