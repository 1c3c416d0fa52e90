/*
 * Immutable wrapper around a ValueEntries delegate whose equality and string form come from that
 * delegate, plus a shared default codec and an empty instance.
 */
package unnamed;

public final class ValueSet {
    public static final ValueCodec DEFAULT_CODER;
    public static final ValueSet EMPTY;
    public final ValueEntries delegate;

    static {
        // DEFAULT_CODER is assigned before EMPTY in this block, so it is already set when EMPTY is
        // built.
        DEFAULT_CODER = new ValueCodec((byte) 1);
        EMPTY = new ValueSet(new ValueEntries());
    }

    public ValueSet(ValueEntries entries) {
        this.delegate = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ValueSet) {
            return ((ValueSet) obj).delegate.equals(this.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the bitwise complement of the delegate's hash, so equal sets still hash equally but
        // a ValueSet's hash differs from its delegate's.
        return ~this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
