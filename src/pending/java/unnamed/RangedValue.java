/*
 * Holds a ValueRange with long start and end bounds; nothing checks their order.
 */
package unnamed;

public final class RangedValue {

    public final ValueRange range;

    public final long start;
    public final long end;

    public RangedValue(ValueRange range, long start, long end) {
        this.range = range;
        this.start = start;
        this.end = end;
    }
}
