/*
 * Keeps items sorted by an ItemComparator in a growable typed array. An item equal, by
 * Checks.areEqual, to a stored item replaces it instead of being added again. insertSorted
 * binary-searches for the position, then either overwrites an equal item or shifts later items
 * right, and returns the index used; clear empties the list but keeps its capacity.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class SortedObjectList {
    /**
     * Only indices below size hold items, in comparator order; the array starts with 10 slots and
     * grows by 10 at a time.
     */
    public Object[] items;
    public final Class type;
    public final ItemComparator comparator;
    public int size;

    public SortedObjectList(Class type, ItemComparator comparator) {
        this.type = type;
        // Array.newInstance gives the array the runtime type type, so storing an item of another
        // class throws ArrayStoreException.
        this.items = (Object[]) Array.newInstance(type, 10);
        this.comparator = comparator;
    }

    public final int insertSorted(Object item) {
        Object[] items = this.items;
        int curRangeEnd = this.size;
        int targetIndex = 0;
        // Binary search; among items of equal rank, an equal item's slot is preferred over the midpoint
        while (targetIndex < curRangeEnd) {
            int midIdx = (targetIndex + curRangeEnd) / 2;
            Object element = items[midIdx];
            ItemComparator comparator = this.comparator;
            int compareResult = comparator.compare(element, item);
            if (compareResult < 0) {
                targetIndex = midIdx + 1;
                continue;
            }

            if (compareResult != 0) {
                curRangeEnd = midIdx;
                continue;
            }

            // The neighbour scan stays inside the current search window and stops at the first
            // item of a different rank; if no equal item turns up, the midpoint is used.
            int curRangeStart = targetIndex;
            targetIndex = midIdx;
            if (!Checks.areEqual(element, item)) {
                int exactIdx = -1;
                for (int scanIdx = midIdx - 1; scanIdx >= curRangeStart; scanIdx--) {
                    Object candidate = this.items[scanIdx];
                    if (comparator.compare(candidate, item) != 0) {
                        break;
                    }

                    if (Checks.areEqual(candidate, item)) {
                        exactIdx = scanIdx;
                        break;
                    }
                }

                if (exactIdx == -1) {
                    for (int scanIdx = midIdx + 1; scanIdx < curRangeEnd; scanIdx++) {
                        Object candidate = this.items[scanIdx];
                        if (comparator.compare(candidate, item) != 0) {
                            break;
                        }

                        if (Checks.areEqual(candidate, item)) {
                            exactIdx = scanIdx;
                            break;
                        }
                    }
                }

                if (exactIdx != -1) {
                    targetIndex = exactIdx;
                }
            }
            break;
        }

        if (targetIndex == -1) {
            targetIndex = 0;
        } else if (targetIndex < this.size) {
            // Replacement path, where size does not change: in [1,3,5], inserting 3 lands on index
            // 1, overwrites it and returns 1.
            Object existing = this.items[targetIndex];
            if (Checks.areEqual(existing, item)) {
                boolean sameItem = Checks.areEqual(existing, item);
                if (sameItem) {
                    this.items[targetIndex] = item;
                    return targetIndex;
                }

                this.items[targetIndex] = item;
                return targetIndex;
            }
        }

        int currentSize = this.size;
        if (targetIndex > currentSize) {
            StringBuilder message = SchemaSqlHelper.buildMessage(targetIndex, "cannot add item to ", " because size is ");
            ErrorMessages.appendAndReport(this.size, message);
            return 0;
        } else {
            Object[] current = this.items;
            // When the array is full, a new array of length + 10 receives the prefix, the new item
            // and the shifted suffix; the eleventh insert into 10 slots produces 20.
            if (currentSize == current.length) {
                Object[] newItems = (Object[]) Array.newInstance(type, current.length + 10);
                System.arraycopy(this.items, 0, newItems, 0, targetIndex);
                newItems[targetIndex] = item;
                System.arraycopy(this.items, targetIndex, newItems, targetIndex + 1, this.size - targetIndex);
                this.items = newItems;
            } else {
                // An overlapping arraycopy shifts [targetIndex, size) right by one; inserting 4
                // into [1,3,5] lands at index 2 and gives [1,3,4,5].
                System.arraycopy(current, targetIndex, current, targetIndex + 1, currentSize - targetIndex);
                this.items[targetIndex] = item;
            }

            this.size += 1;
            return targetIndex;
        }
    }

    public final void clear() {
        int length = this.size;
        if (length == 0) {
            return;
        }

        // Only the used slots are nulled, so their items can be collected; the array's capacity is
        // kept.
        Arrays.fill(this.items, 0, length, null);
        this.size = 0;
    }
}
