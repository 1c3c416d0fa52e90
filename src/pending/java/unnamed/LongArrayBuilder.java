/*
 * Growable long buffer that builds a LongArray from its first size values.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends PrimitiveBuilder {
    public long[] values;
    public int size;

    @Override
    public final Object build() {
        return new LongArray(Arrays.copyOf(this.values, this.size));
    }

    @Override
    public final void ensureCapacity(int i) {
        long[] jArr = this.values;
        if (jArr.length < i) {
            // Grows to at least double the current length: length 4 asked for 5 becomes 8, and
            // asked for 20 becomes 20.
            int length = jArr.length << 1;
            if (i < length) {
                i = length;
            }
            this.values = Arrays.copyOf(jArr, i);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
