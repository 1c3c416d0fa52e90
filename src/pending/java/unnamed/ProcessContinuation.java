/*
 * Continuation for the suspending ProcessWorker.process call, saving a worker, an int, a label and
 * the resumed result.
 */
package unnamed;

public final class ProcessContinuation extends SuspendContinuationBase {
    public ProcessWorker L$0;
    public int I$0;
    public int label;
    public Object result;
    public final ProcessWorker this$0;

    public ProcessContinuation(ProcessWorker processWorker, ContinuationHandle continuation) {
        super(continuation);
        this.this$0 = processWorker;
    }

    @Override // unnamed.SuspendContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then calls process again with 0 and this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(0, this);
    }
}
