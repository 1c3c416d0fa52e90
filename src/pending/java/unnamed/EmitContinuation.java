/*
 * Lets a suspended emit call on SwitchFlowCollector resume: invokeSuspend stores the resumed
 * value, flags the state and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
	public final SwitchFlowCollector collector;
	public int resumeState;
	public Object result;

	public EmitContinuation(SwitchFlowCollector collector, ResumableCallback completion) {
		super(completion);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit flags this resumption and leaves the lower state bits unchanged.
		this.resumeState |= Integer.MIN_VALUE;
		return this.collector.emit(null, this);
	}
}
