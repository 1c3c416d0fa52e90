/*
 * Holds the state of one suspended computation (a producer, a channel, flags, a label and the last
 * result). On resumption, invokeSuspend stores the result, sets the top bit of label and re-enters
 * CoroutineUtils.execute with this object.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public SuspendingContinuation2(ResumableCallback continuationVar) {
        super(continuationVar);
    }

    public FlowCollector producer;
    public AuthCallback channel;
    public boolean finished;
    public int label;
    public Object result;
    public boolean started;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label; the lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils.execute(this, null, false, false, null);
    }
}
