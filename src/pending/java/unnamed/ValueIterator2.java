/*
 * Iterator over an owner's entries storage that removes by marking slots instead of shifting them.
 * index starts at -1 and next pre-increments it, so the first call reads slot 0 and hasNext
 * compares index + 1 with the size.
 */
package unnamed;

import java.util.Iterator;

public final class ValueIterator2 implements Iterator, IteratorSource {
    public boolean canRemove;
    public final ValueOwner owner;
    public int index;

    public ValueIterator2(ValueOwner entriesOwner) {
        this.owner = entriesOwner;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < this.owner.entries.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            Failures.fail();
            return null;
        }
        this.canRemove = true;
        int indexOf = ++this.index;
        Object get = this.owner.entries.get(indexOf);
        return (PaywallConfig2) get;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            ErrorLog.log("You must call next() before you can remove an element");
            return;
        }
        Storage storage = this.owner.entries;
        ((PaywallConfig2) storage.get(this.index)).parent = null;
        int indexOf = this.index;
        Object[] objArr = storage.values;
        // A slot already marked is left as is; hasGarbage tells the storage that marked slots
        // exist.
        if (objArr[indexOf] != StorageMarkers.REMOVED) {
            objArr[indexOf] = StorageMarkers.REMOVED;
            storage.hasGarbage = true;
        }
        // Stepping back and clearing canRemove means another next call is required before remove
        // can run again.
        this.index--;
        this.canRemove = false;
    }
}
