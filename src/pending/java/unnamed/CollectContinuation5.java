/*
 * Resumes a suspended Mapper.collect call: invokeSuspend saves the delivered result, sets the top
 * bit of label and calls flow.collect again with this continuation and a null collector.
 */
package unnamed;

public final class CollectContinuation5 extends ContinuationBase {
    public Object result;
    public int label;
    public final Mapper flow;

    public CollectContinuation5(Mapper flow, ResumableCallback completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return flow.collect(null, this);
    }
}
