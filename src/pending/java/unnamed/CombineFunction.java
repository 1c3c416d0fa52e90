/*
 * Reads the current values of the two lq6 sources through d(), merges them with the
 * ConnectivityStrategy, and passes the merged value to the target's k method. The call returns the
 * unit uva.a. All inputs are fixed at construction, and each call recomputes from the sources.
 */
package unnamed;

public final class CombineFunction implements f14 {
    public final byte kind;
    public final ConnectivityStrategy combiner;
    public final lq6 left;
    public final lq6 right;
    public final ac6 target;

    public CombineFunction(ac6 target, ConnectivityStrategy combiner, lq6 left, lq6 right, byte kind) {
        this.kind = kind;
        this.target = target;
        this.combiner = combiner;
        this.left = left;
        this.right = right;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        uva unit = uva.a;
        lq6 rightData = this.right;
        lq6 leftData = this.left;
        ConnectivityStrategy connectivityStrategy = this.combiner;
        ac6 target = this.target;
        // Kind 0 and every other kind take the same path, so kind does not change what is passed
        // to target.
        switch (kind) {
            case 0:
                target.k(connectivityStrategy.invoke(leftData.d(), rightData.d()));
                break;
            default:
                target.k(connectivityStrategy.invoke(leftData.d(), rightData.d()));
                break;
        }
        return unit;
    }
}
