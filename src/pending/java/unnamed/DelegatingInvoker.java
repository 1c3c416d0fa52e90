/*
 * A two-argument callback whose behavior is fixed by which constructor built it. Kind 0 holds a
 * VisibilityTransition and forwards to TransitionRunner.run. Kind 1 holds a DurationProvider and
 * forwards to SupportMenus.PremiumTimeLeft. Both paths cast the first argument to ComposerState,
 * ignore the second argument and return Unit.
 */
package unnamed;

public final class DelegatingInvoker implements Function2 {
    public final byte kind;
    public final long amount;
    public final Object target;
    public final ContentModifier callback;

    /**
     * The changed argument is not stored; invoke computes its own flags with changedFlags(1) on
     * each call.
     */
    public DelegatingInvoker(long amount, DurationProvider durationProvider, ContentModifier callback, int changed) {
        this.kind = 1;
        this.amount = amount;
        this.target = durationProvider;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object objParamOutput = this.target;
        // Only the two constructors set kind, so the default branch is reached only with the value
        // 1 set by the first constructor.
        switch (kind) {
            case 0:
            {
                // target is typed Object because the two kinds keep different types in it, so each
                // branch must cast it back to the type its own constructor stored.
                VisibilityTransition transition = (VisibilityTransition) objParamOutput;
                ComposerState composerState = (ComposerState) obj;
                int changed = ViewHelper.changedFlags(1);
                TransitionRunner.run(transition, this.callback, this.amount, composerState, changed);
                break;
            }

            default:
            {
                DurationProvider durationProvider = (DurationProvider) objParamOutput;
                ComposerState composerState2 = (ComposerState) obj;
                int changed2 = ViewHelper.changedFlags(1);
                SupportMenus.PremiumTimeLeft(this.amount, durationProvider, this.callback, composerState2, changed2);
                break;
            }
        }
        return unit;
    }

    public DelegatingInvoker(VisibilityTransition transition, ContentModifier callback, long amount, int changed) {
        this.kind = 0;
        this.target = transition;
        this.callback = callback;
        this.amount = amount;
    }
}
