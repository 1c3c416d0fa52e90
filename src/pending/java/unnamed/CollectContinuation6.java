/*
 * Continuation for TypedFlowCollector.collect: on resume it saves the value in result, sets the
 * top bit of label and calls collect again with itself.
 */
package unnamed;

public final class CollectContinuation6 extends z22 {
    public final TypedFlowCollector flow;
    public int label;
    public Object result;

    public CollectContinuation6(TypedFlowCollector typedFlowCollector, y22 continuation) {
        super(continuation);
        this.flow = typedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
