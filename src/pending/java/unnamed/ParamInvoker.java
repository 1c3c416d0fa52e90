/*
 * Adapts a two-argument callback into a SharedUtils.drawContent call with the stored target,
 * factor and delay. The first argument is used as composer state, and the second is only
 * null-checked.
 */
package unnamed;

public final class ParamInvoker implements TwoArgFunction {
    public final LayoutModifier target;

    public ParamInvoker(LayoutModifier target, float factor, long delayMillis, int unused) {
        this.target = target;
        this.factor = factor;
        this.delayMillis = delayMillis;
    }

    public final float factor;
    public final long delayMillis;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposerState composer = (ComposerState)o;
        ((Integer)o2).getClass();
        final int changedFlags = ChangedFlags.update(1);
        SharedUtils.drawContent(this.target, this.factor, this.delayMillis, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
