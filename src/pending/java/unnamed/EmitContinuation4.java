/*
 * Resumption state for StatefulFlowCollector.emit: each invokeSuspend records the incoming result,
 * sets the label's sign bit and calls emit again with a null value and itself.
 */
package unnamed;

public final class EmitContinuation4 extends ContinuationBase {
    public final StatefulFlowCollector emitter;
    public Object lastResult;
    public AsyncResult collectorState;
    public int labelBits;

    public EmitContinuation4(StatefulFlowCollector emitter, ResumableCallback resumableCallback) {
        super(resumableCallback);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.lastResult = input;
        // sign bit marks the call as a resumption
        int updatedLabelBits = this.labelBits | 0x80000000;
        this.labelBits = updatedLabelBits;
        return this.emitter.emit(null, this);
    }
}
