/*
 * Draws bounded random ints and longs from one RandomSource that the static initializer picks once
 * and every instance shares. nextInt, nextRawInt and nextRawLong forward to that source. The
 * ranged methods build on those three and retry draws that land in an incomplete top block, so
 * every value in the range is reached equally often.
 */
package unnamed;

public abstract class AbstractRandom {
    public static final RandomSource delegate;
    
    static {
        final Integer apiLevel = BuildVersion.apiLevel;
        RandomSource randomSource;
        // A null apiLevel takes the same branch as 34 or higher.
        if (apiLevel == null || apiLevel >= 34) {
            randomSource = new ModernRandom();
        }
        else {
            randomSource = (RandomSource)new LegacyRandom();
        }
        delegate = randomSource;
    }

    public AbstractRandom() {
    }
    
    public int nextInt(final int n) {
        return AbstractRandom.delegate.nextInt(n);
    }
    
    public int nextRawInt() {
        return AbstractRandom.delegate.nextRawInt();
    }
    
    public int nextIntFrom1000() {
        int i;
        // i is in 0..2^31−1. The test overflows only in the last incomplete block of 1001 values.
        // For example, i = 2147483647 has remainder 309, so i + 691 wraps negative and the draw is
        // retried. The result lies in 1000..2000.
        do {
            i = this.nextRawInt() >>> 1;
        } while (i + 1000 - i % 1001 < 0);
        return i % 1001 + 1000;
    }
    
    public long nextRawLong() {
        return AbstractRandom.delegate.nextRawLong();
    }
    
    public long nextLongBetween(long n, final long n2) {
        if (n2 <= n) {
            VersionedDispatcher.throwWith(FloatStateFactory.boundsMessage(n, n2));
            return 0L;
        }
        final long n3 = n2 - n;
        long n4;
        if (n3 > 0L) {
            // For a power-of-two range 2^k, the exponent k (31 minus the leading zeros) is passed
            // to nextInt, so n3 = 8 calls nextInt(3). Ranges of 2^32 and above add an unsigned raw
            // int below the high part.
            if ((-n3 & n3) == n3) {
                final int n5 = (int)n3;
                final int n6 = (int)(n3 >>> 32);
                if (n5 != 0) {
                    n4 = (long)this.nextInt(31 - Integer.numberOfLeadingZeros(n5)) & 0xFFFFFFFFL;
                }
                else if (n6 != 1) {
                    n4 = ((long)this.nextInt(31 - Integer.numberOfLeadingZeros(n6)) << 32) + (((long)this.nextRawInt()) & 0xFFFFFFFFL);
                }
                else {
                    n4 = ((long)this.nextRawInt()) & 0xFFFFFFFFL;
                }
            }
            else {
                long nextRawLong;
                // n4 is nonnegative, and the sum goes negative only for draws in the final partial
                // block of n3 values.
                do {
                    nextRawLong = this.nextRawLong();
                    n4 = nextRawLong >>> 1;
                } while (n4 - n4 % n3 + (n3 - 1L) < 0L);
            }
            n += n4 % n3;
            return n;
        }
        // n3 <= 0 means n2 − n overflowed, so raw longs are drawn until one falls in [n, n2).
        long nextRawLong2;
        do {
            nextRawLong2 = this.nextRawLong();
        } while (n > nextRawLong2 || nextRawLong2 >= n2);
        return nextRawLong2;
    }

    public AbstractRandom(final int i) {
    }
}
