/*
 * Continuation frame for the wrapped collector: invokeSuspend stores the resumed result, sets the
 * top bit of label, and calls the collector's emit again, passing itself.
 */
package unnamed;

public final class CollectContinuation10 extends ContinuationBase {
    public Object result;
    public int label;
    public final FlowCollector4 flow;

    public CollectContinuation10(FlowCollector4 flowCollector4, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.flow = flowCollector4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
