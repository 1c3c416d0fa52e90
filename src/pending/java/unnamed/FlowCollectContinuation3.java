package unnamed;

/**
 * Each resume re-enters flow.collect with a null collector and this continuation.
 */
public final class FlowCollectContinuation3 extends Continuation3 {

	/**
	 * The wrapped flow instance.
	 */
	public final ActionFlow flow;

	/**
	 * The latest suspension result.
	 */
	public Object result;

	/**
	 * State flags; the sign bit is set on each resume.
	 */
	public int label;

	public FlowCollectContinuation3(ActionFlow flow, Continuation2 continuation) {
		super(continuation);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return flow.collect(null, this);
	}
}
