/*
 * Continuation frame for SessionStore.loadLastSession: on resumption it stores the result, sets
 * the sign bit of label to mark the resumption, and calls loadLastSession again with itself.
 */
package unnamed;

public final class DelegateContinuation extends ContinuationBase {
    public int label;
    public final SessionStore owner;
    public Object result;

    public DelegateContinuation(SessionStore sessionStore, ContinuationBase continuation) {
        super(continuation);
        this.owner = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadLastSession(null, this);
    }
}
