/*
 * Coroutine continuation for a collect call that records the resumed value and re-enters the
 * collector's collect with itself.
 */
package unnamed;

public final class CollectContinuation7 extends ContinuationBase {
    public final CompletionFlow collector;
    public int label;
    public Object result;

    public CollectContinuation7(CompletionFlow completionFlow, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.collector = completionFlow;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label before re-entering collect, which the callee can read from
        // this continuation's state.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
