/*
 * A resumption point for a suspended emit: it records the resumed result, sets the sign bit of
 * label and calls flow.emit again, passing itself.
 */
package unnamed;

public final
class EmitContinuation2 extends ContinuationBase {
    public EmitContinuation2(VpnFilterMapper flow, ResumableCallback callback) {
        super(callback);
        this.flow = flow;
    }

    public Object result;
    public int label;
    public final VpnFilterMapper flow;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label =label| Integer.MIN_VALUE;
        VpnFilterMapper flow= this.flow;
        return flow.emit(null, this);
    }
}
