/*
 * Fixed-capacity stack of reusable objects. acquire pops the most recently released item, or
 * returns null when the pool is empty. release pushes an item unless that same instance is already
 * held or the array is full.
 */
package unnamed;

import java.util.Objects;

public class ObjectPool {
    public final Object[] items;
    public int size;

    public ObjectPool(int initialSize) {
        // The capacity must be positive. Zero or a negative size reaches throw null after the
        // message call.
        if (initialSize > 0) {
            this.items = new Object[initialSize];
        } else {
            VersionedDispatcher.throwMessage("The max pool size must be > 0");
            throw null;
        }
    }

    public Object acquire() {
        if (this.size <= 0) {
            return null;
        }
        int lastIndex = this.size - 1;
        Object[] pool = this.items;
        Object instance = pool[lastIndex];
        Objects.requireNonNull(instance);
        pool[lastIndex] = null;
        this.size--;
        return instance;
    }

    public boolean release(Object instance) {
        int count = this.size;
        // An identity scan over the held items, so each release costs O(size). A duplicate is
        // reported and refused.
        for (int index = 0; index < count; index++) {
            if (this.items[index] == instance) {
                ErrorLog.report("Already in the pool!");
                return false;
            }
        }
        int current = this.size;
        Object[] pool = this.items;
        // When the pool is full, release returns false and the instance is not kept.
        if (current >= pool.length) {
            return false;
        }
        pool[current] = instance;
        this.size = current + 1;
        return true;
    }
}
