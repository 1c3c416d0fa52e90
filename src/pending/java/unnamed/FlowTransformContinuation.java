/*
 * Continuation that saves the resumed result, flags its label and re-enters SessionClient.execute
 * with two null arguments and itself. Its collector field is carried along with it for that
 * method.
 */
package unnamed;

public final class FlowTransformContinuation extends ContinuationBase {
    public final SessionClient owner;
    public Object result;
    public int label;
    public ResultCollector collector;

    public FlowTransformContinuation(SessionClient owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
