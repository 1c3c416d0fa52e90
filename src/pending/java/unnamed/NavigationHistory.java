/*
 * Immutable snapshot of navigation entries: back entries, an optional current entry, forward
 * entries and an index. Equality, hashing and toString all go through the merged history. That
 * list is built on first request and cached in mergedCache.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class NavigationHistory {
    public final NavigationEvent currentEntry;
    public final List backEntries;
    public final List forwardEntries;
    public final int currentIndex;
    /**
     * Null until getMergedHistory first runs; later calls return this stored list.
     */
    public MutableHistoryList mergedCache;
    
    public NavigationHistory(NavigationEvent navigationEvent, List list, List list2, int i) {
        this.currentEntry = navigationEvent;
        this.backEntries = list;
        this.forwardEntries = list2;
        this.currentIndex = i;
    }
    
    /**
     * An empty history: no current entry, empty back and forward lists, and currentIndex -1.
     */
    public NavigationHistory() {
        this(null, EmptyList.INSTANCE, EmptyList.INSTANCE, -1);
    }
    
    public final List getMergedHistory() {
        MutableHistoryList list = this.mergedCache;
        if (list == null) {
            // The order is back, then current, then forward, and a null current entry is left out.
            // Back [a, b], current c and forward [d] give [a, b, c, d]; with a null current the
            // result is [a, b, d].
            MutableHistoryList mutableList = ListFactory.createMutableList();
            mutableList.addAll((Collection)this.backEntries);
            NavigationEvent current = this.currentEntry;
            if (current != null) {
                mutableList.add(current);
            }
            mutableList.addAll((Collection)this.forwardEntries);
            list = ListFactory.toImmutable(mutableList);
            this.mergedCache = list;
        }
        return list;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class otherClass = other.getClass();
                // Requires an exact class match, and then equality needs the same currentIndex and
                // equal merged lists.
                if (NavigationHistory.class == otherClass) {
                    NavigationHistory history = (NavigationHistory)other;
                    if (this.currentIndex == history.currentIndex && getMergedHistory().equals(history.getMergedHistory())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Adds the merged-list hash to 31 times currentIndex, so histories that are equal under
        // equals also hash equally.
        int i2 = getMergedHistory().hashCode() + this.currentIndex * 31;
        return i2;
    }
    
    @Override
    public String toString() {
       return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + getMergedHistory() + ")";
    }
}
