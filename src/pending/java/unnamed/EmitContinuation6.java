/*
 * Resumes a suspended emit. It stores the resumed value, sets label's high bit, and calls emit
 * again with null and this continuation.
 */
package unnamed;

public final class EmitContinuation6 extends ContinuationBase {
    public Object result;
    public int label;
    public final SwitchingCollector2 collector;

    public EmitContinuation6(SwitchingCollector2 switchingCollector2, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.collector = switchingCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
