/*
 * Continuation for VipTimeConverter.collect: invokeSuspend saves the resumed result, sets label's
 * sign bit and re-enters collect with null and itself.
 */
package unnamed;

public final class FlowCollectContinuation4 extends ContinuationBase {
    public Object result;
    public final VipTimeConverter flow;
    public int label;

    public FlowCollectContinuation4(VipTimeConverter vipTimeConverter, ResumableCallback callback) {
        super(callback);
        flow = vipTimeConverter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
