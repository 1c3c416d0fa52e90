/*
 * Continuation frame for PriceStateEmitter.emit: on resumption it stores the result, sets the sign
 * bit of label to mark the resumption, and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation9 extends ContinuationBase {
    public int label;
    public final PriceStateEmitter flow;
    public Object result;

    public EmitContinuation9(PriceStateEmitter priceStateEmitter, Continuation2 continuation) {
        super(continuation);
        this.flow = priceStateEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
