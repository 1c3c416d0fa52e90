/*
 * Logger that discards every message and returns itself from each builder method, so chained calls
 * record nothing.
 */
package unnamed;

public final class NoOpLogger implements Logger4, LogBuilder {
    @Override // unnamed.Logger4
    public final void log(String message, Object[] args) {
    }

    @Override // unnamed.LogBuilder
    public final LogBuilder self() {
        return this;
    }

    @Override // unnamed.Logger4
    public final LogBuilder withException(Exception exception) {
        return this;
    }
}
