/*
 * Adapts two composable re-invocations to the two-argument t14 invoke, storing their captured
 * arguments in shared fields: kind 0 calls EcParams.render and kind 1 calls
 * ThemeProvider.ThemedSurface. Each call casts the composer argument to ComposerState and returns
 * uva.a.
 */
package unnamed;

public final class ComposeLambdaAdapter implements t14 {
    public final byte kind;
    public final Object first;
    public final LambdaFunction second;
    public final boolean flag;
    public final byte number;
    public ComposeLambdaAdapter(int number, DurationProvider provider, ComposeState state, boolean flag) {
        this.kind = 0;
        this.first = state;
        this.second = provider;
        this.flag = flag;
        // Narrowed to a byte, so only values from -128 to 127 are kept unchanged.
        this.number = (byte) number;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                ComposeState state = (ComposeState) this.first;
                DurationProvider provider = (DurationProvider) this.second;
                boolean flagValue = this.flag;
                int i = this.number;
                ComposerState composerState = (ComposerState) composer;
                ((Integer) changed).getClass();
                // Bit 1 is ORed into the stored number before it is converted to change flags; for
                // example, a stored 6 becomes 7.
                EcParams.render(state, provider, flagValue, composerState, ViewHelper.changedFlags(i | 1));
                return uva.a;
            }
            default: {
                SurfaceStyle surface = (SurfaceStyle) this.first;
                fn1 composableLambda = (fn1) this.second;
                int numberCopy = this.number;
                // The boolean is turned back into 0 or 1 for the last argument of ThemedSurface.
                int flagBit = this.flag ? 1 : 0;
                ComposerState composerState = (ComposerState) composer;
                ((Integer) changed).getClass();
                ThemeProvider.ThemedSurface(surface, composableLambda, composerState, ViewHelper.changedFlags(numberCopy | 1), flagBit);
                return uva.a;
            }
        }
    }

    public ComposeLambdaAdapter(SurfaceStyle surface, fn1 composableLambda, int number, int flag) {
        this.kind = 1;
        this.first = surface;
        this.second = composableLambda;
        this.number = (byte) number;
        // Any nonzero flag becomes true, so a stored flag of 5 is passed back to ThemedSurface as
        // 1.
        this.flag = flag != 0;
    }
}
