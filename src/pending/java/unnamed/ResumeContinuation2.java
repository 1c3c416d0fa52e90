/*
 * Continuation state for a suspend call: invokeSuspend stores the resumed result, sets the high
 * bit of label and re-enters PrimitiveDescriptor.run, passing itself.
 */
package unnamed;

public final class ResumeContinuation2 extends Continuation3 {
    public SuspendOwner owner;
    public SuspendState state;
    public Object result;
    public int label;

    public ResumeContinuation2(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and leaves the lower label bits intact; for example, label 2 becomes
        // 0x80000002.
        this.label |= 0x80000000;
        return PrimitiveDescriptor.run(null, this);
    }
}
