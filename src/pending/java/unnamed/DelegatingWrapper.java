/*
 * Forwards each DelegateBase call to the wrapped delegate, adding behaviour in two places.
 * wrapSink hands the delegate a BackoffNameResolver built around this wrapper and the incoming
 * flows. closeThenRun, after the delegate returns, prepares the owner's serial scheduler and
 * queues a TypedRunnable for the owner.
 */
package unnamed;

public final class DelegatingWrapper extends DelegateBase {
    public final DelegateBase delegate;
    public final StreamOwner owner;

    public DelegatingWrapper(DelegateBase delegate, StreamOwner owner) {
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override // unnamed.DelegateBase
    public final void wrapSink(Flows flows) {
        this.delegate.wrapSink(new BackoffNameResolver(this, flows));
    }

    @Override // unnamed.DelegateBase
    public final String getLabel() {
        return this.delegate.getLabel();
    }

    @Override
    public final String toString() {
        TypedHolder helper = ScopeHelper.toStringHelper(this);
        helper.add(this.delegate, "delegate");
        return helper.toString();
    }

    @Override // unnamed.DelegateBase
    public final void flushDelegate() {
        this.delegate.flushDelegate();
    }

    @Override // unnamed.DelegateBase
    public final void closeThenRun() {
        // The delegate closes first, so the owner's task is queued only after it returns; if it
        // throws, nothing is scheduled.
        this.delegate.closeThenRun();
        StreamOwner owner = this.owner;
        SerialScheduler scheduler = owner.scheduler;
        scheduler.prepare();
        scheduler.execute(new TypedRunnable(owner, (byte) 14));
    }
}
