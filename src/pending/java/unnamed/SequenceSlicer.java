/*
 * Wraps a source sequence with a count and a kind byte. For kind 0, a(n) adds n to count, and b(n)
 * yields an hx9 over count to count + n. For kind 1, a(n) yields an hx9 over n to count, and b(n)
 * narrows count to n. Each call returns a new sequence and leaves this one unchanged.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceSlicer implements o99, x13 {
    public final byte kind;
    public final int count;
    public final o99 source;

    public SequenceSlicer(o99 source, int count, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.source = source;
                this.count = count;
                // A negative count always throws, so every instance has count of at least 0.
                if (count < 0) {
                    t03.g(count, 46, "count must be non-negative, but was ");
                    throw null;
                }
                return;
            default:
                this.source = source;
                this.count = count;
                if (count < 0) {
                    t03.g(count, 46, "count must be non-negative, but was ");
                    throw null;
                }
                return;
        }
    }

    @Override
    public final o99 a(int n) {
        byte kind = this.kind;
        o99 sequence = this.source;
        int current = this.count;
        switch (kind) {
            case 0:
                // When count + n overflows int, the sum goes negative. Then the call wraps this
                // instead of merging: count MAX_VALUE with n 1 gives a nested SequenceSlicer with
                // count 1.
                int total = current + n;
                return total < 0 ? new SequenceSlicer(this, n, (byte) 0) : new SequenceSlicer(sequence, total, (byte) 0);
            default:
                // Once n reaches count, a83.a is returned instead of an hx9.
                return n >= current ? a83.a : new hx9(sequence, n, current);
        }
    }

    @Override
    public final o99 b(int n) {
        byte kind = this.kind;
        o99 sequence = this.source;
        int current = this.count;
        switch (kind) {
            case 0:
                int total = current + n;
                return total < 0 ? new SequenceSlicer(this, n, (byte) 1) : new hx9(sequence, current, total);
            default:
                // A take at or above the current count changes nothing, so this is returned.
                return n < current ? new SequenceSlicer(sequence, n, (byte) 1) : this;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new v13(this);
            default:
                return new v13(this, (byte) 0);
        }
    }
}
