/*
 * invoke creates a fresh instance of the same variant, stores the collector and the second
 * argument, and runs invokeSuspend on it. The first run builds a source flow, clears both stored
 * fields, sets started and hands collector and flow to ig2.o; later resumes only pass the result
 * to m7g.D. Variant 0 wraps owner.source in a FlowOperator with two new yj8 counters, and variant
 * 1 wraps it in a TransformingFlow that also gets owner.
 */
package unnamed

/**
 * Suspend lambda taking a collector and a Unit value. It emits everything from a flow built on
 * [ObserverHost.source]. Variant 1 also stores the start time and a flag set to true for [TransformingFlow].
 */
class ObserverLaunchCoroutine(
    val variant: Byte,
    completion: y22?,
    val owner: ObserverHost,
) : u4a(3, completion), v14 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as pq3?
        val completion = p3 as y22?
        val coroutine = when (variant.toInt()) {
            0 -> ObserverLaunchCoroutine(0, completion, owner)
            else -> ObserverLaunchCoroutine(1, completion, owner)
        }
        coroutine.scope = collector
        coroutine.input = p2
        return coroutine.invokeSuspend(uva.a)
    }

    var started = false

    /**
     * started stays true after the first run, so only the first invokeSuspend builds and collects
     * a flow.
     */
    var scope: pq3? = null

    var input: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = uva.a
        val suspended = a52.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        Logger6.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = scope
                    val counter = yj8()
                    val previousCounter = yj8()
                    val sourceFlow = FlowOperator(owner.source, previousCounter, counter, 10)
                    // Cleared before the call, so the instance keeps no field reference to the
                    // collector or input while suspended.
                    scope = null
                    input = null
                    started = true
                    // Identity check against the marker; if ig2.o returns anything else, the
                    // lambda completes with uva.a instead of that value.
                    if (ig2.o(collector, sourceFlow, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                if (started) {
                    if (started) {
                        m7g.D(result)
                    } else {
                        Logger6.d("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = scope
                    val baseErrorSource = yj8()
                    baseErrorSource.c = System.currentTimeMillis()
                    val initState = uj8()
                    // Both holders are new on each run, so each collection starts from the current
                    // time and a true flag.
                    initState.c = true
                    val transformingFlow =
                        TransformingFlow(owner.source, initState, baseErrorSource, owner, 0)
                    scope = null
                    input = null
                    started = true
                    if (ig2.o(collector, transformingFlow, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
