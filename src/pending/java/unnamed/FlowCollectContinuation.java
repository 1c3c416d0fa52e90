/*
 * Continuation that stores the resumed result and flags its label, then re-enters
 * MappedFlow.collect with a null collector and itself.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationBase {
    public final MappedFlow owner;
    public Object result;
    public int label;

    public FlowCollectContinuation(MappedFlow owner, ResumableCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is kept in this object, and collect receives this object.
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
