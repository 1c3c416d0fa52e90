/*
 * Time-stamped value node that copies its value from another node and can clone itself stamped
 * with the current clock time.
 */
package unnamed;

public final class TimedValue2 extends LongNode {
    public Object value;

    public TimedValue2(Object value, long time) {
        super(time);
        this.value = value;
    }

    @Override
    public final void copyFrom(LongNode other) {
        other.getClass();
        this.value = ((TimedValue2) other).value;
    }

    /**
     * The copy is stamped with ClockSource's current time and carries the same value.
     */
    @Override
    public final LongNode copyAtTime(long time) {
        long currentTime = ClockSource.current().time();
        Object value = this.value;
        return new TimedValue2(value, currentTime);
    }
}
