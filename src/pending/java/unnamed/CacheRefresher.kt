/*
 * Drives a resumable state machine through label values 0, 1 and 2. It first suspends until the
 * state is ready, then reads the pending entry and, when a listener is set, submits the entry's
 * text and packed value on the listener's context. Every normal finish sets the state's completed
 * flag, whichever path was taken. A failed result passed in on resume is rethrown before any step
 * runs.
 */
package unnamed

/**
 * Waits for [state] to become ready, hands its pending entry to the listener and marks it completed.
 */
class CacheRefresher(
    @JvmField val state: PendingQueryState,
    continuation: TaskContinuation?
) : SuspendBlock(1, continuation), AuthCallback {
    /**
     * Resume point: 0 before the first run, 1 after suspending in awaitReady, and 2 after
     * suspending during submission. Any other value raises a state error.
     */
    @JvmField var label: Byte = 0

    /**
     * Each start gets a new instance that holds the same state, so label progress is kept per run.
     */
    override fun create(completion: TaskContinuation?): TaskContinuation {
        return CacheRefresher(state, completion)
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as TaskContinuation?) as CacheRefresher).invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val done = UnitValue.instance
        val state = this.state
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (label.toInt() != 0) {
            if (label.toInt() != 1) {
                if (label.toInt() == 2) {
                    ResultChecks.throwOnFailure(result)
                    state.completed = true
                    return done
                }
                StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            this.label = 1
            if (state.awaitReady(this) === suspended) {
                return suspended
            }
        }
        val entry = state.pendingEntry()
        // A null entry or a null listener skips submission, but the run still reaches the
        // completion flag below.
        if (entry != null) {
            val text = entry.first as String
            val packed = (entry.second as Shareable).packed
            val listener = state.listener
            if (listener != null) {
                // Label is set to 2 before the call, so a suspended submission resumes in the
                // branch that only marks completion.
                this.label = 2
                val bridge = listener as TextClassifierBridgeImpl
                val outcome: Any?
                // Only non-empty text with a set value is submitted
                if (text.length != 0 && !Shareable.isUnset(packed)) {
                    val task = EntrySubmitTask(bridge, text, packed, null)
                    outcome = CoroutineHelpers.withContext(bridge.context, EntryRunner(bridge, task, null), this)
                } else {
                    outcome = done
                }
                // A suspended submission returns the marker. Otherwise execution falls through and
                // marks completion here instead of in the label 2 branch.
                if ((if (outcome !== suspended) done else outcome) === suspended) {
                    return suspended
                }
            }
        }
        state.completed = true
        return done
    }
}
