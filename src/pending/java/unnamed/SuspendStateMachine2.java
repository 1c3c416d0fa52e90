/*
 * Continuation frame for AnimationHost.run that keeps an array, an index and a count across
 * suspensions; on resumption it stores the result, flags label and re-enters run.
 */
package unnamed;

public final class SuspendStateMachine2 extends ContinuationBase {
    public int label;
    public Object result;
    public Object[] spilledArray;
    public int index;
    public int count;

    public SuspendStateMachine2(Continuation2 resumableCallback) {
        super(resumableCallback);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AnimationHost.run(null, this);
    }
}
