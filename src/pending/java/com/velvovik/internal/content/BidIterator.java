/*
 * Iterates over the units of an AdRegistry whose network sourceId equals adType and that have a
 * positive CPM in at least one row of cpmTable. The iterator always looks one unit ahead: nextBid
 * holds the pending result, and index is the next registry position to test. A null registry
 * produces an empty iteration.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.main.AdRegistry;
import com.velvovik.internal.mediation.MediationUnit;

import java.util.Iterator;
import java.util.Objects;

import unnamed.IteratorSource;

public final class BidIterator implements Iterator<MediationUnit>, IteratorSource {
    public final byte adType;
    public final AdRegistry adapterSource;
    public MediationUnit nextBid;
    public int index = 0;

    public BidIterator(AdRegistry adapterSource, int adType) {
        this.adapterSource = adapterSource;
        this.adType = (byte) adType;
        // The first match is found up front so that hasNext is correct before next is ever called.
        findNext();
    }

    // Moves to the next unit of the source that has a positive CPM in any row.
    public final void findNext() {
        MediationUnit unit;
        nextBid = null;
        AdRegistry source = adapterSource;
        if (source == null) {
            return;
        }
        while (true) {
            int i = index;
            if (i < source.units.length) {
                index++;
                unit = source.units[i];
                // index has already been advanced, so a skipped unit is never examined again.
                if (unit.network.sourceId != adType) continue;
                for (float[] row : source.cpmTable) {
                    if (row == null) continue;
                    // A row that is shorter than the unit index counts as having no CPM for that
                    // unit.
                    Float cpm = i >= 0 && i < row.length ? row[i] : null;
                    if (cpm != null && cpm > 0) {
                        nextBid = unit;
                        return;
                    }
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        return nextBid != null;
    }

    @Override
    public final MediationUnit next() {
        final MediationUnit current = nextBid;
        // Once the iteration is exhausted, next throws NullPointerException rather than
        // NoSuchElementException.
        Objects.requireNonNull(current);
        findNext();
        return current;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
