/*
 * Abstract check: it applies valueFunction to lr2.e of an e55 descriptor and compares the result
 * with descriptor.i using z15.j. The description reads "must return" followed by the expected
 * type.
 */
package unnamed;

public abstract class ValueMatcher implements vb1 {
    public final f14 valueFunction;
    public final String description;

    public ValueMatcher(f14 valueFunction, String expectedType) {
        this.valueFunction = valueFunction;
        this.description = "must return ".concat(expectedType);
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final boolean b(e55 descriptor) {
        return z15.j(descriptor.i, this.valueFunction.invoke(lr2.e(descriptor)));
    }

    @Override
    public final String a(e55 descriptor) {
        return bj.d0(this, descriptor);
    }
}
