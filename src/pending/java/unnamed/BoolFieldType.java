/*
 * Boolean FieldType that sorts first by wire type and then by value, with false before true.
 */
package unnamed;

import java.util.Arrays;

public final class BoolFieldType extends FieldType {
    public final boolean enabled;

    public BoolFieldType(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final int getWireType() {
        return FieldType.wireTypeOf((byte) -32);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(FieldType.wireTypeOf((byte) -32)), Boolean.valueOf(this.enabled)});
    }

    @Override
    public final int compareTo(Object other) {
        // If the wire types match, other is cast to BoolFieldType, so any other FieldType with the
        // same wire type makes this throw ClassCastException.
        FieldType fieldType = (FieldType) other;
        int wireType = fieldType.getWireType();
        int wireTypeOf = FieldType.wireTypeOf((byte) -32);
        if (wireTypeOf != wireType) {
            return wireTypeOf - fieldType.getWireType();
        }
        // Maps false to 20 and true to 21, so the result is -1, 0 or 1. For example, false
        // compared with true gives 20 - 21 = -1.
        return (true != this.enabled ? 20 : 21) - (true != ((BoolFieldType) fieldType).enabled ? 20 : 21);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BoolFieldType.class != obj.getClass()) {
            return false;
        }
        return this.enabled == ((BoolFieldType) obj).enabled;
    }

    @Override
    public final String toString() {
        return Boolean.toString(this.enabled);
    }
}
