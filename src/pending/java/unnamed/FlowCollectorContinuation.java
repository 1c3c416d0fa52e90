/*
 * Continuation for EmitterImpl.emit. invokeSuspend saves the resumed value in result, sets label's
 * sign bit and calls collector.emit again with a null element and this object.
 */
package unnamed;

import java.util.List;

public final class FlowCollectorContinuation extends ContinuationBase {
    public final EmitterImpl collector;
    public List buffer;
    public int label;
    public Object result;
    public FlowCollector2 stateMachine;
    
    public FlowCollectorContinuation(final EmitterImpl collector, final ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
