/*
 * Resumption frame for KindDispatchFlow.collect. When resumed, it stores the result, sets the top
 * bit of resumeState, and calls collect again with itself as the continuation.
 */
package unnamed;

public final class FlowCollectContinuation2 extends ContinuationBase {
    public final KindDispatchFlow flow;
    public Object result;
    public int resumeState;

    public FlowCollectContinuation2(KindDispatchFlow flow, ResumableCallback completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
