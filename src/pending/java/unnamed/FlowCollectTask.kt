/*
 * Runs one step of a flow as a suspend lambda, and the constructor used picks its mode. invoke
 * calls create to get a fresh task bound to the caller's continuation, then starts it with
 * invokeSuspend. The first pass does the work and sets started, while a later resume only rethrows
 * a failed result. Mode 0 passes the stored value to the owner's transform. Mode 1 collects the
 * owner's upstream flow through a MultiCaseCollector built with the scope handed to invoke.
 */
package unnamed

/**
 * Coroutine body with two modes: mode 0 hands the stored value to the owner's transform,
 * mode 1 collects the owner's upstream flow within the scope it was created for.
 */
class FlowCollectTask : SuspendLambdaBase, TwoArgFunction {
    /**
     * This is set just before the suspending call, so a resume takes the finishing branch instead
     * of running the body again.
     */
    @JvmField
    var started = false

    @JvmField
    val mode: Byte

    @JvmField
    val owner: SourceFlow

    @JvmField
    val collector: FlowCollector2

    /**
     * In mode 0 this holds the item to transform. In mode 1 it holds the scope given to create and
     * is cleared once collection starts.
     */
    @JvmField
    var value: Any? = null

    constructor(
        owner: SourceFlow,
        collector: FlowCollector2,
        value: Any?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        mode = 0
        this.owner = owner
        this.collector = collector
        this.value = value
    }

    constructor(
        owner: SourceFlow,
        collector: FlowCollector2,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        mode = 1
        this.owner = owner
        this.collector = collector
    }

    /**
     * Mode 0 keeps this task's value and ignores the argument. Mode 1 stores the argument, the
     * scope, as the new task's value.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (mode.toInt()) {
            0 -> FlowCollectTask(owner, collector, this.value, completion)
            else -> {
                val task = FlowCollectTask(owner, collector, completion)
                task.value = value
                task
            }
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scopeArg = scope as CoroutineScope2?
        val continuation = completion as CoroutineContinuation
        return when (mode.toInt()) {
            // Both branches start the same way. The new task's mode, copied from this one, selects
            // the branch in invokeSuspend.
            0 -> (create(scopeArg, continuation) as FlowCollectTask).invokeSuspend(unit)
            else -> (create(scopeArg, continuation) as FlowCollectTask).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val transform = owner.transform
                    val value = this.value
                    this.started = true
                    // If the transform suspends, COROUTINE_SUSPENDED goes back to the caller and
                    // the task is resumed later. Otherwise Unit is returned at once.
                    if (transform.invoke(collector, value, this) === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }

            else -> {
                val scope = this.value as CoroutineScope2?
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    val holder = ResultSupport.newHolder(result)
                    val base: BaseSourceFlow = owner
                    val flow = base.flow
                    val sink = MultiCaseCollector(holder, scope, base, collector, 0)
                    // The scope is dropped from the field once the sink holds it.
                    this.value = null
                    this.started = true
                    if (flow.collect(sink, this) === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
        }
    }
}
