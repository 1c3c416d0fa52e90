/*
 * Wraps each next Transformation in a ScopedTransformation tied to the transformScope value read
 * at wrap time.
 */
package unnamed;

public final class ChainedTransform extends BaseTransform {
    public TransformScope transformScope;

    @Override
    public final Transformation wrap(Transformation next) {
        TransformScope scope = this.transformScope;
        return new ScopedTransformation(next, scope);
    }
}
