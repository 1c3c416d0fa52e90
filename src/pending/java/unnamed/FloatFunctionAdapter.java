/*
 * Adapts a FloatSupplier to FloatFunction by unboxing the supplied Number to a float, and exposes
 * the supplier as its delegate so equality and hashing follow that supplier.
 */
package unnamed;

public final class FloatFunctionAdapter implements FloatFunction, DelegateProvider {

    public final FloatSupplier supplier;

    public FloatFunctionAdapter(FloatSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both interfaces are required, and the other side's delegate is compared with this
        // supplier.
        if (!(obj instanceof FloatFunction) || !(obj instanceof DelegateProvider)) {
            return false;
        }
        FunctionDelegate delegate = ((DelegateProvider) obj).getFunctionDelegate();
        return this.supplier.equals(delegate);
    }

    @Override
    public final FunctionDelegate getFunctionDelegate() {
        return this.supplier;
    }

    @Override
    public final int hashCode() {
        return this.supplier.hashCode();
    }

    @Override
    public final float invoke() {
        return ((Number) this.supplier.get()).floatValue();
    }
}
