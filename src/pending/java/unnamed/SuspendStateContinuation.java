/*
 * Resumes a suspended withTimeout call on the owner. invokeSuspend stores the result and sets the
 * label's sign bit to mark the call as resumed, then re-enters withTimeout with this continuation.
 */
package unnamed;

public final class SuspendStateContinuation extends ContinuationBase {
	public Job2 requestState;
	public Object result;
	public int label;
	public final PointerInputScope owner;

	public SuspendStateContinuation(PointerInputScope owner, ContinuationRef completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.withTimeout(0L, null, this);
	}
}
