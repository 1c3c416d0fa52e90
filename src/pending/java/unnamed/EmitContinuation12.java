/*
 * Continuation frame for a StatefulFlowCollector: on invokeSuspend it keeps the resumed result,
 * sets the top bit of label, and re-enters the collector's emit with itself.
 */
package unnamed;

public final class EmitContinuation12 extends ContinuationBase {
    public Object result;
    public int label;
    public final StatefulFlowCollector this$0;

    public EmitContinuation12(StatefulFlowCollector statefulFlowCollector, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.this$0 = statefulFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
