/*
 * A continuation that stores the value it resumes with and then calls emit on the stored collector
 * again, passing itself.
 */
package unnamed;

public final class EmitContinuation11 extends ContinuationBase {
    public final FlowCollector4 emitter;
    public Object result;
    public int continuationState;

    public EmitContinuation11(FlowCollector4 emitter, ResumableCallback resumable) {
        super(resumable);
        this.emitter = emitter;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is ORed in, not assigned, so the lower bits of continuationState stay as
        // they were.
        this.continuationState |= 0x80000000;
        return this.emitter.emit(null, this);
    }
}
