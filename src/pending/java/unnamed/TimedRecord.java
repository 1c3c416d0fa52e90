/*
 * Record type that adds one mutable elapsedMillis field to AbstractRecord.
 */
package unnamed;

public final class TimedRecord extends AbstractRecord {
    public long elapsedMillis;
}
