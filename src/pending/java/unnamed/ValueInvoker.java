/*
 * Holds five arguments and a marker. On each invocation it calls SharedUtils.composeDialogHost
 * with them, the given composer and flags derived from the marker.
 */
package unnamed;

/**
 * Restart callback that re-invokes the composable with the captured arguments.
 */
public final class ValueInvoker implements Function2 {
    public final DurationProvider content;
    public ValueInvoker(
            DurationProvider content,
            long backgroundTint,
            SourceNode currentPage,
            TargetNode snapPosition,
            ComposableLambda fling,
            int marker
    ) {
        super();
        this.content = content;
        this.backgroundTint = backgroundTint;
        this.currentPage = currentPage;
        this.snapPosition = snapPosition;
        this.fling = fling;
        this.marker = marker;
    }

    @Override
    public final Object invoke(Object use, Object invoke) {
        final ComposerState composer = (ComposerState) use;
        ((Integer) invoke).getClass();
        // Bit 0 is forced on before conversion, so marker 6 becomes 7 and 7 stays 7.
        final int marker = ViewHelper.changedFlags(this.marker | 1);
        SharedUtils.composeDialogHost(this.content, this.backgroundTint, this.currentPage, this.snapPosition, this.fling, composer, marker);
        return Unit.INSTANCE;
    }

    public final long backgroundTint;

    public final SourceNode currentPage;

    public final TargetNode snapPosition;

    public final ComposableLambda fling;

    public final int marker;
}
