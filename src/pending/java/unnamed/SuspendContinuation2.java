/*
 * Holds the resume state for owner.hasPendingWork: invokeSuspend stores the resumed value, sets
 * the top bit of label, then calls that method again with this continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public final TaggedHolder owner;
    public MutexLock holder;
    public Object result;
    public int label;

    public SuspendContinuation2(TaggedHolder owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasPendingWork(this);
    }
}
