/*
 * Point whose three ten-limb coordinate arrays come from a PrecomputeSource: x3 is plus + minus,
 * y3 is plus − minus, and t3 is t times the curve constant D. The table's twoD limbs are copied so
 * that multiply can use them later.
 */
package unnamed;

public final class Curve25519Point extends CachedCurvePoint {
    public final long[] precomputed;

    public Curve25519Point(PrecomputeSource precompute) {
        this(precompute, new long[10], new long[10], new long[10]);
    }

    // The arrays handed to the superclass are filled in after it has stored them.
    private Curve25519Point(PrecomputeSource precompute, long[] x3, long[] y3, long[] t3) {
        super(x3, y3, t3);
        this.precomputed = new long[10];
        PrecomputeTable table = (PrecomputeTable) precompute.coordinates;
        DispatcherProvider.add(x3, (long[]) table.plus, (long[]) table.minus);
        DispatcherProvider.subtract(y3, (long[]) table.plus, (long[]) table.minus);
        System.arraycopy((long[]) table.twoD, 0, this.precomputed, 0, 10);
        DispatcherProvider.multiply(t3, (long[]) precompute.t, Curve25519Constants.D);
    }

    @Override
    public final void multiply(long[] output, long[] input) {
        // Multiplies input by the copied twoD limbs and writes the product into output.
        DispatcherProvider.multiply(output, input, this.precomputed);
    }
}
