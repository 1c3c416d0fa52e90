/*
 * Base for measurement policies that reject intrinsic measurement: all four intrinsic width and
 * height queries throw IllegalStateException carrying the message given at construction. A null
 * message instead makes each query fail with NullPointerException from toString.
 */
package unnamed;

import java.util.List;

public abstract class UnsupportedIntrinsicPolicy implements FontMetricsProvider {

    public final String message;

    public UnsupportedIntrinsicPolicy(String message) {
        this.message = message;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int size) {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int size) {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int size) {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int size) {
        throw new IllegalStateException(message.toString());
    }
}
