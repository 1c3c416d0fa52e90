/*
 * Exposes a FloatHolder's value as a float property: the setter writes into the holder and the
 * getter reads from it, and both ignore the target.
 */
package unnamed;

public final class FloatValueProperty extends DispatcherProvider {

    public final FloatHolder state;

    public FloatValueProperty(FloatHolder holder) {
        this.state = holder;
    }

    @Override // unnamed.DispatcherProvider
    public final void setFloatValue(ValueTarget target, float f) {
        this.state.value = f;
    }

    @Override // unnamed.DispatcherProvider
    public final float getFloatValue(ValueTarget target) {
        return this.state.value;
    }
}
