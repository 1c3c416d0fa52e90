/*
 * A continuation that, when resumed, stores the resumed value, sets the sign bit of its state and
 * calls the host's execute with itself as the last argument.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public int stateBits;
    public final SuspendFunctionHost host;

    public SuspendingContinuation(SuspendFunctionHost host, ContinuationBase completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as being resumed.
        this.stateBits |= Integer.MIN_VALUE;
        // The three leading arguments are null, and whatever execute returns goes straight back to
        // the caller.
        return this.host.execute(null, null, null, this);
    }
}
