/*
 * Resumes a suspended CompletionFlow.collect: invokeSuspend saves the resumed value in result, ORs
 * the sign bit into label while keeping its lower bits, then calls collect again with itself as
 * the continuation.
 */
package unnamed;

public final class CollectContinuation2 extends ContinuationBase {
    public final CompletionFlow flow;
    public Object result;
    public int label;

    public CollectContinuation2(CompletionFlow completionFlow, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.flow = completionFlow;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
