/*
 * Pairs a timestamp with an index array, kept as passed without copying.
 */
package unnamed;

public final class TimeIndexes
{
    public final long timestamp;
    public final int[] indices;

    public TimeIndexes(long timestamp, int[] indices)
    {
        this.timestamp = timestamp;
        this.indices = indices;
    }
}
