/*
 * Stores resume state for a suspending call on PingTester: invokeSuspend saves the result, sets
 * the sign bit of label while keeping its lower bits, and calls pingTester.execute again with this
 * same frame.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public SuspendLock lock;
    public final PingTester pingTester;

    public ResumableContinuation(PingTester mutexImpl, ContinuationFrame continuationImpl) {
        super(continuationImpl);
        this.pingTester = mutexImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pingTester.execute(this);
    }
}
