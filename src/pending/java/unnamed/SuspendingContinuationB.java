/*
 * Continuation frame for ContentResolverFlow.collectChanges. It keeps a flag, the last result and
 * a state word across suspension, and resuming re-enters collectChanges with this frame.
 */
package unnamed;

public final class SuspendingContinuationB extends ContinuationBase {
    public boolean flag;
    public Object result;
    public final ContentResolverFlow owner;
    public int resultState;

    public SuspendingContinuationB(ContentResolverFlow owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        // Stored before re-entry so that collectChanges can read the resumed value from this
        // frame.
        this.result = value;
        // high bit marks the call as resumed
        this.resultState |= 0x80000000;
        return this.owner.collectChanges(null, null, this);
    }
}
