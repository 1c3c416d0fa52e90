/*
 * Wraps seven different suspending starts in one resumable block, chosen by mode. Modes 0 and 1
 * collect the model's event flow and the state flow's upstream into a ScreenCollector. Mode 2
 * combines the state and extra flows. Mode 3 waits for the first service status that matches a
 * predicate. Modes 4 to 6 wait for the first value of the ready flow, the load flow or a filtered
 * load flow. The started flag records whether the single suspension point has been passed; on
 * resume, each mode checks the result for failure and returns. Modes 0, 2 and 4 return unit, while
 * modes 3, 5 and 6 return the awaited value itself.
 */
package unnamed

/**
 * Starts one of the screen model's flow subscriptions, selected by [mode].
 */
class MonitorStarter(
    @JvmField val model: ScreenModel,
    continuation: TaskContinuation?,
    @JvmField val mode: Byte
) : SuspendBlock(2, continuation), BinaryFunction {
    /**
     * False until the flow call is issued. It is set before that call, so a resume from the call
     * takes the result-checking branch.
     */
    @JvmField var started: Boolean = false

    /**
     * Every branch makes the same constructor call with its own mode. Any mode outside 0 to 5
     * becomes 6, so an unknown mode behaves like the filtered load-flow case.
     */
    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        val mode = this.mode
        val model = this.model
        return when (mode.toInt()) {
            0 -> MonitorStarter(model, completion, 0)
            1 -> MonitorStarter(model, completion, 1)
            2 -> MonitorStarter(model, completion, 2)
            3 -> MonitorStarter(model, completion, 3)
            4 -> MonitorStarter(model, completion, 4)
            5 -> MonitorStarter(model, completion, 5)
            else -> MonitorStarter(model, completion, 6)
        }
    }

    /**
     * Starts a fresh copy with unit as its first result. The scope argument goes to create but is
     * not stored there.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.instance
        val taskScope = value as TaskScope?
        val continuation = completion as TaskContinuation?
        return when (mode.toInt()) {
            0 -> (create(taskScope, continuation) as MonitorStarter).invokeSuspend(unit)
            1 -> {
                (create(taskScope, continuation) as MonitorStarter).invokeSuspend(unit)
                // Mode 1 always reports suspension to its caller, whatever the collect call
                // returned.
                SuspendMarker.COROUTINE_SUSPENDED
            }
            2 -> (create(taskScope, continuation) as MonitorStarter).invokeSuspend(unit)
            3 -> (create(taskScope, continuation) as MonitorStarter).invokeSuspend(unit)
            4 -> (create(taskScope, continuation) as MonitorStarter).invokeSuspend(unit)
            5 -> (create(taskScope, continuation) as MonitorStarter).invokeSuspend(unit)
            else -> (create(taskScope, continuation) as MonitorStarter).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        var output = result
        var done: Any? = UnitValue.instance
        val model = this.model
        var suspended: Any? = SuspendMarker.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(output)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(output)
                    val events = model.eventFlow
                    val collector = ScreenCollector(model, 0)
                    this.started = true
                    // If collect does not suspend, unit is returned at once. Otherwise the later
                    // resume takes the started branch.
                    if (events.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            1 -> {
                val started = this.started
                if (started) {
                    // This collection never completes normally
                    if (started) {
                        // A resume after the upstream collection ends counts as an error: the
                        // result goes to nothingReturned and the value it builds is thrown.
                        throw Failures.nothingReturned(output)
                    }
                    StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    ResultChecks.throwOnFailure(output)
                    val state = model.stateFlow
                    val collector = ScreenCollector(model, 1)
                    this.started = true
                    // The return value of collect is not checked, because mode 1 returns the
                    // suspension marker in every case.
                    state.upstream.collect(collector, this)
                }
                return suspended
            }
            2 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(output)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(output)
                    val state = model.stateFlow
                    val extra = model.extraFlow
                    val transform = CombineTransform(model, null, 0)
                    val collector = ScreenCollector(model, 2)
                    this.started = true
                    // The array lists the state flow before the extra flow. combineInto receives
                    // this block as its continuation, so it can suspend until the combination
                    // ends.
                    val flows = arrayOf<DataFlow>(state, extra)
                    val combined = FlowCombiner.combineInto(
                        this, collector, CombineDefaults.arrayFactory, CombineStep(transform, null, 4), flows
                    )
                    // Any result of combineInto that is not the suspension marker is discarded and
                    // replaced by unit.
                    if ((if (combined !== suspended) done else combined) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            3 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(output)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        output = null
                    }
                } else {
                    ResultChecks.throwOnFailure(output)
                    val statusFlow = model.service.statusFlow
                    // StatePredicate is built with 2 as its first argument. firstMatching suspends
                    // until statusFlow emits a value that the predicate accepts, and that value
                    // becomes the block's result.
                    val predicate = StatePredicate(2, null, 0)
                    this.started = true
                    output = CoroutineHelpers.firstMatching(statusFlow, predicate, this)
                    if (output === suspended) {
                        output = suspended
                    }
                }
                return output
            }
            4 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(output)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(output)
                    val readyFlow = model.readyFlow
                    this.started = true
                    // Only the suspension state of first is used. The ready value itself is
                    // dropped and unit is returned.
                    if (CoroutineHelpers.first(readyFlow, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            5 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(output)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        output = null
                    }
                } else {
                    ResultChecks.throwOnFailure(output)
                    val loadFlow = model.loadFlow
                    this.started = true
                    // Unlike mode 4, this mode returns the first load value to the caller, either
                    // now or through the resumed result.
                    output = CoroutineHelpers.first(loadFlow, this)
                    if (output === suspended) {
                        output = suspended
                    }
                }
                return output
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(output)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        output = null
                    }
                } else {
                    ResultChecks.throwOnFailure(output)
                    val loadFlow = model.loadFlow
                    // FlowFilter wraps the load flow with 6 as its argument, so the value returned
                    // is the first one that the filter lets through.
                    val filtered = FlowFilter(loadFlow, 6)
                    this.started = true
                    output = CoroutineHelpers.first(filtered, this)
                    if (output === suspended) {
                        output = suspended
                    }
                }
                return output
            }
        }
    }
}
