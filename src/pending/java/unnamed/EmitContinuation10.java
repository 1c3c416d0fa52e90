/*
 * Resumable state for a suspended FlowCollector4.emit call. invokeSuspend stores the resumed
 * value, sets the sign bit of label, and calls emit again with this continuation.
 */
package unnamed;

public final class EmitContinuation10 extends ContinuationBase {
    public Object result;
    public int label;
    public final FlowCollector4 flow;
    
    public EmitContinuation10(FlowCollector4 flowCollector, ResumableCallback completion) {
        super(completion);
        this.flow = flowCollector;
    }
    
    @Override
    public Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
