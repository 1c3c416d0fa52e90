/*
 * Immutable value pairing a duration in milliseconds with a price, with field-wise equality, a
 * matching hash and a readable text form.
 */
package unnamed;

public final class TimeGrade {
    public final long durationMillis;
    public final double price;
    public TimeGrade(long durationMillis, double price) {
        this.durationMillis = durationMillis;
        this.price = price;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TimeGrade)) return false;
        TimeGrade other = (TimeGrade) obj;
        if (this.durationMillis != other.durationMillis) return false;
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which keeps equals
        // consistent with Double.hashCode.
        return Double.compare(this.price, other.price) == 0;
    }

    @Override
    public final int hashCode() {
        int h1 = Long.hashCode(this.durationMillis) * 31;
        return h1 + Double.hashCode(this.price);
    }

    @Override
    public final String toString() {
        String durationStringBuilder = "TimeGrade(fromDurationMillis=" + this.durationMillis;
        return durationStringBuilder + ", price=" + this.price + ")";
    }
}
