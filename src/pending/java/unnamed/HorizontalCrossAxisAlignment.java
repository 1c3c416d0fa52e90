/*
 * Immutable value wrapper around one Alignment with value equality, a hash taken from the
 * alignment's float value, and a readable toString.
 */
package unnamed;

public final class HorizontalCrossAxisAlignment {
    public final Alignment horizontal;

    public HorizontalCrossAxisAlignment(Alignment alignment) {
        this.horizontal = alignment;
    }

    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be of this type and
        // its alignment must match under Checks.areEqual.
        if (this != obj) {
            return (obj instanceof HorizontalCrossAxisAlignment) && Checks.areEqual(this.horizontal, ((HorizontalCrossAxisAlignment) obj).horizontal);
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.horizontal.value);
    }

    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ")";
    }
}
