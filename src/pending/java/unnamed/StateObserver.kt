/*
 * Runs StateObserverBlock on the given context through withContext and passes its result back
 * unchanged. The caller therefore sees either the suspension marker or the block's value. The
 * started flag separates the two cases. The first call builds the block from the target, both
 * flags and the callback. A resume only checks for failure and returns the resumed result.
 */
package unnamed

/**
 * Runs [StateObserverBlock] for [target] in [context] and returns its result.
 */
class StateObserver(
    @JvmField val context: TaskContext,
    @JvmField val target: ObservedTarget,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val callback: AuthCallback,
    continuation: TaskContinuation?
) : SuspendBlock(2, continuation), BinaryFunction {
    @JvmField var started: Boolean = false

    /**
     * The value argument is ignored. The copy carries the same context, target, flags and
     * callback.
     */
    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        val secondFlag = this.secondFlag
        val callback = this.callback
        return StateObserver(context, target, firstFlag, secondFlag, callback, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as TaskScope?, completion as TaskContinuation?) as StateObserver)
            .invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = this.started
        if (started) {
            if (started) {
                ResultChecks.throwOnFailure(result)
                return result
            }
            StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwOnFailure(result)
        val callback = this.callback
        val target = this.target
        val firstFlag = this.firstFlag
        val secondFlag = this.secondFlag
        val block = StateObserverBlock(target, firstFlag, secondFlag, callback, null)
        // Set before withContext, so a resume from it returns the block's result directly.
        this.started = true
        val outcome = CoroutineHelpers.withContext(context, block, this)
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
