/*
 * Coroutine continuation for an emit call that stores the resumed value and re-enters the emitter
 * with itself.
 */
package unnamed;

public final class EmitContinuation8 extends ContinuationBase {
    public final OperatorCollector emitter;
    public int label;
    public Object result;

    public EmitContinuation8(OperatorCollector emitter, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then calls emit again with this continuation so the emitter
        // can continue from the stored result.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
