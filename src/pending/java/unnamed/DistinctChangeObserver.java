/*
 * Forwards a value downstream only when source.generation has changed since the last forward, so
 * repeat calls within one generation are dropped.
 */
package unnamed;

public final class DistinctChangeObserver implements ContextArg {
    public int lastValue = -1;
    public final SuperContext source;
    public final ContextArg downstream;

    public DistinctChangeObserver(SuperContext source, ContextArg downstream) {
        this.source = source;
        this.downstream = downstream;
    }

    @Override
    public final void accept(Object o) {
        int lastValue = this.lastValue;
        int generation = source.generation;
        // Starting from -1, calls seen at generations 5, 5, 6 forward only the first and third.
        if (lastValue == generation) {
            return;
        }

        this.lastValue = generation;
        downstream.accept(o);
    }
}
