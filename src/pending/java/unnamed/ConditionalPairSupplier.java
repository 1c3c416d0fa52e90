/*
 * Builds a value from the su9 on each call, and kind chooses the form.
 */
package unnamed;

public final class ConditionalPairSupplier extends vh5 implements d14 {
    public final byte kind;
    public final su9 source;

    public ConditionalPairSupplier(su9 pairSource, byte kind) {
        super(0);
        this.kind = kind;
        this.source = pairSource;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        su9 source = this.source;
        switch (kind) {
            case 0:
                // For kind 0, both g7g readings of source.b go to iy8.F; every other kind falls
                // back to t73.c when source.c is false.
                return iy8.F(g7g.u(source.b), g7g.v(source.b));
            default:
                return source.c ? iy8.G(g7g.t(source.b)) : t73.c;
        }
    }
}
