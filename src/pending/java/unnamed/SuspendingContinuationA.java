/*
 * Continuation frame for FeedbackChatRepository.hasMessage. It keeps a saved text, the last result
 * and a state word across suspension, and resuming re-enters hasMessage with this frame.
 */
package unnamed;

public final class SuspendingContinuationA extends ContinuationBase {
    public String savedText;
    public Object result;
    public final FeedbackChatRepository owner;
    public int resultState;

    public SuspendingContinuationA(FeedbackChatRepository owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        // Stored before re-entry so that hasMessage can read the resumed value from this frame.
        this.result = value;
        // high bit marks the call as resumed
        this.resultState |= 0x80000000;
        return this.owner.hasMessage(null, this);
    }
}
