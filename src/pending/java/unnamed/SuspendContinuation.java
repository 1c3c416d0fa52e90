/*
 * Continuation for a suspending call: invokeSuspend stores the resumed result, sets the top bit of
 * state, and re-enters SuspendOperations.execute with this object.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public AuthProvider request;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SuspendOperations.execute(null, null, null, null, null, this);
    }

    public SuspendContinuation(ResumableCallback continuation) {
        super(continuation);
    }

}
