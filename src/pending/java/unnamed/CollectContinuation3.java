/*
 * Continuation for a suspended collect on the throttle flow. On resume it stores the result, sets
 * label's high bit, and calls collect again with itself.
 */
package unnamed;

public final class CollectContinuation3 extends ContinuationBase {
    public Object result;
    public int label;
    public final ThrottleFlow flow;

    public CollectContinuation3(ThrottleFlow throttleFlow, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.flow = throttleFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
