/*
 * Continuation frame for AuthRepository2.run: on resumption it stores the result, sets the sign
 * bit of label to mark the resumption, and calls run again with itself.
 */
package unnamed;

public final class ProducerContinuation extends ContinuationBase {
    public int label;
    public final AuthRepository2 owner;
    public Object result;

    public ProducerContinuation(AuthRepository2 owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, null, null, this);
    }
}
