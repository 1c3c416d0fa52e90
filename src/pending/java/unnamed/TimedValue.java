/*
 * Immutable pair of a ValueSource and a long timestamp in milliseconds.
 */
package unnamed;

public final class TimedValue {
    public final ValueSource source;
    public final long timestampMillis;

    public TimedValue(ValueSource source, long timestampMillis) {
        this.source = source;
        this.timestampMillis = timestampMillis;
    }
}
