/*
 * Continuation that resumes ModeSwitchingCollector.emit. invokeSuspend stores the resumed result,
 * sets the sign bit of label, and re-enters emit with a null value and itself.
 */
package unnamed;

public final class EmitContinuation7 extends ContinuationBase {
    public Object result;
    public int label;
    public final ModeSwitchingCollector flow;

    public EmitContinuation7(ModeSwitchingCollector modeSwitchingCollector, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.flow = modeSwitchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
