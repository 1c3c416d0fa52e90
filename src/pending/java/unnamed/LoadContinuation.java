/*
 * Continuation for the suspending connectWithMetrics call on VpnStateTracker, with fields L$0 to
 * L$2 and label alongside the resumed result.
 */
package unnamed;

public final class LoadContinuation extends SuspendContinuationBase {
    public String L$0;
    public ConnectionStatusInfo L$1;
    public String L$2;

    public int label;
    public Object result;
    public final VpnStateTracker this$0;


    public LoadContinuation(VpnStateTracker vpnStateTracker, SuspendContinuationBase continuation) {
        super(continuation);
        this.this$0 = vpnStateTracker;
    }

    @Override // unnamed.SuspendContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then calls back into connectWithMetrics with this object as
        // the continuation and null for the other arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connectWithMetrics(null, null, null, this);
    }
}
