/*
 * Lays out items in a row with a fixed gap, then shifts the whole row by the leftover space. The
 * first pass places each item after the previous one plus the gap, clamped so no item passes the
 * edge. In Rtl the pass runs from the end toward the start. The second pass moves every position
 * by an offset that depends on alignment.c and direction.
 */
package unnamed;

public final class SpacedAlignedArrangement implements v10, x10 {
    public final float spacing;
    public final ok alignment;
    public final float cachedSpacing;

    public SpacedAlignedArrangement(float spacing, ok alignment) {
        this.spacing = spacing;
        this.alignment = alignment;
        this.cachedSpacing = spacing;
    }

    @Override
    public final float a() {
        return this.cachedSpacing;
    }

    @Override
    public final void e(h96 density, int totalSize, int[] sizes, ci5 layoutDirection, int[] outPositions) {
        // Empty sizes returns at once and leaves outPositions untouched.
        if (sizes.length == 0) {
            return;
        }
        int spacingPx = density.K(this.spacing);
        boolean reversed = layoutDirection == ci5.Rtl;
        int freeSpace;
        if (reversed) {
            // Items are placed from the end towards the start.
            int current = totalSize;
            int lastSpace = 0;
            int index = 0;
            for (int size : sizes) {
                // With totalSize 100, sizes 20 and 30 and a gap of 10, this gives positions 80 and
                // 40 and freeSpace 40.
                outPositions[index] = Math.max(0, current - size);
                lastSpace = Math.min(spacingPx, outPositions[index]);
                current = outPositions[index] - lastSpace;
                index++;
            }
            freeSpace = current + lastSpace;
        } else {
            int current = 0;
            int lastSpace = 0;
            int index = 0;
            for (int size : sizes) {
                // With totalSize 100, sizes 20 and 30 and a gap of 10, this gives positions 0 and
                // 30. The end is at 60, so freeSpace is 40.
                outPositions[index] = Math.min(current, totalSize - size);
                lastSpace = Math.min(spacingPx, totalSize - outPositions[index] - size);
                current = outPositions[index] + size + lastSpace;
                index++;
            }
            freeSpace = totalSize - (current - lastSpace);
        }
        if (freeSpace <= 0) {
            return;
        }
        // When alignment.c is 13, the factor is 0 for Ltr and 2 otherwise. Once Rtl subtracts
        // freeSpace, the offset is zero both ways and items stay at their start edge. Any other c
        // gives half the freeSpace: +20 for Ltr, or 20 - 40 = -20 for Rtl.
        int iRound = Math.round((1.0f + (this.alignment.c == 13 ? (layoutDirection != ci5.Ltr ? 1.0f : -1.0f) : (layoutDirection != ci5.Ltr ? 0.0f * (-1.0f) : 0.0f))) * (freeSpace / 2.0f));
        if (reversed) {
            iRound -= freeSpace;
        }
        if (iRound != 0) {
            int length = outPositions.length;
            for (int i = 0; i < length; i++) {
                outPositions[i] = outPositions[i] + iRound;
            }
        }
    }

    @Override
    public final void j(int totalSize, h96 density, int[] sizes, int[] outPositions) {
        // Always lays out left to right.
        e(density, totalSize, sizes, ci5.Ltr, outPositions);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SpacedAlignedArrangement) {
                SpacedAlignedArrangement spacedAlignedArrangement = (SpacedAlignedArrangement) obj;
                if (qy2.b(this.spacing, spacedAlignedArrangement.spacing) && this.alignment.equals(spacedAlignedArrangement.alignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // 1231 is Boolean.hashCode(true), mixed in as a constant.
        return (((Float.hashCode(this.spacing) * 31) + 1231) * 31) + this.alignment.hashCode();
    }

    public final String toString() {
        return "Arrangement#spacedAligned(" + qy2.c(this.spacing) + ", " + this.alignment + ")";
    }
}
