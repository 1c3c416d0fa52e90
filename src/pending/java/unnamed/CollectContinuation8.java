/*
 * Continuation frame for TransformingFlow2.collect: on resumption it stores the incoming result,
 * sets the sign bit of label so collect treats the call as a resumption, then re-enters collect
 * with itself.
 */
package unnamed;

public final class CollectContinuation8 extends ContinuationBase {
    public int label;
    public final TransformingFlow2 flow;
    public Object result;

    public CollectContinuation8(TransformingFlow2 transformingFlow2, Continuation2 continuation) {
        super(continuation);
        this.flow = transformingFlow2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
