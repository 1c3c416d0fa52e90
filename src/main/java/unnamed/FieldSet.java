/*
 * Holds parallel arrays of field numbers and field values, with equality and hashing taken from
 * the contents of both arrays. The hash is cached only when the immutable flag is set. The shared
 * EMPTY instance, built once in the static block, has that flag off.
 */
package unnamed;

import java.util.Arrays;

public final class FieldSet {
    public final int[] fieldNumbers;
    public final Object[] fieldValues;
    public boolean immutable;
    public int hashCachedValue;
    public static final FieldSet EMPTY;

    static {
        EMPTY = new FieldSet(new int[0], new Object[0], false);
    }

    public FieldSet(final int[] fieldNumbers, final Object[] fieldValues, final boolean immutable) {
        // -1 means "not computed yet", so a real hash of -1 is simply computed again on every
        // call.
        this.hashCachedValue = -1;
        this.fieldNumbers = fieldNumbers;
        this.fieldValues = fieldValues;
        this.immutable = immutable;
    }

    /**
     * Two FieldSets are equal when their field numbers and field values are equal. The hashCode
     * is derived from the same arrays so equal objects hash alike.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null) {
            return false;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        final FieldSet set = (FieldSet) o;
        return Arrays.equals(fieldNumbers, set.fieldNumbers) && Arrays.equals(fieldValues, set.fieldValues);
    }

    @Override
    public final int hashCode() {
        int h = hashCachedValue;
        if (h == -1) {
            // Example with empty arrays: each Arrays.hashCode gives 1, so 31 * (527 + 1) + 1 =
            // 16369.
            h = 31 * (527 + Arrays.hashCode(fieldNumbers)) + Arrays.hashCode(fieldValues);
            // When the flag is off the hash is never stored, so later changes to the array
            // contents still show up in the next call.
            if (immutable) {
                hashCachedValue = h;
            }
        }
        return h;
    }
}
