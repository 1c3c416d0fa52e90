/*
 * Wraps a DataSource so that each decoder it creates is wrapped in a DelayedDecoder carrying the
 * same fixed delay in microseconds. Two instances are equal when their delays match and z15.j
 * returns true for their sources.
 */
package unnamed;

public final class DelayedSource implements SourceFactory2 {

    public final DataSource source;
    public final long delayMicros;

    public DelayedSource(DataSource source, long delayMicros) {
        this.source = source;
        this.delayMicros = delayMicros;
    }

    @Override
    public final Decoder2 createWithDelay(RequestParams params) {
        Decoder2 decoder = this.source.create(params);
        return new DelayedDecoder(decoder, delayMicros);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DelayedSource) {
            DelayedSource other = (DelayedSource) o;
            long otherDelay = other.delayMicros;
            long currentDelay = delayMicros;
            if (otherDelay == currentDelay) {
                DataSource thisSource = source;
                DataSource otherSource = other.source;
                boolean sourcesEqual = z15.j(otherSource, thisSource);
                if (sourcesEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the delay's hash to 31 times the source's hash; a null source throws
        // NullPointerException here.
        return Long.hashCode(delayMicros) + source.hashCode() * 31;
    }
}
