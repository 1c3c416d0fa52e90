/*
 * Immutable value pairing a count with a mustMatchAll flag, where equality, hashing and the string
 * form all use both fields, so it can serve as a map key or set element.
 */
package unnamed;

public final class SequenceRule {
    public final int count;
    public final boolean mustMatchAll;

    public SequenceRule(int count, boolean mustMatchAll) {
        this.count = count;
        this.mustMatchAll = mustMatchAll;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SequenceRule)) {
            return false;
        }
        SequenceRule sequenceRule = (SequenceRule) object;
        if (this.count != sequenceRule.count) {
            return false;
        }
        return this.mustMatchAll == sequenceRule.mustMatchAll;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * count + flagHash; two rules with the same count but
        // different flags hash differently because the boolean hash differs.
        return Boolean.hashCode(this.mustMatchAll) + (Integer.hashCode(this.count) * 31);
    }

    @Override
    public final String toString() {
        return "SequenceRule(count=" + this.count + ", mustMatchAll=" + this.mustMatchAll + ")";
    }
}
