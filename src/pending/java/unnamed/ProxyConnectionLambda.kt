/*
 * Runs one of three flow-collecting bodies, picked by `variant`. Each body builds a flow and
 * forwards it to the received `collector` through `FlowCombiner.collectWith`. `invoke` receives
 * the collector, a value and the completion, and always starts a fresh instance with the same
 * `first`, `second`, `third` and variant. Variant 0 processes a text value, variant 1 builds a
 * shared premium screen flow, and variant 2 watches every proxy endpoint in a list after logging
 * that watching began. The casts in each body fix what the three constructor values must hold.
 */
package unnamed

import java.util.Arrays

// Several flow-collecting bodies share this class; `variant` picks which one runs.
class ProxyConnectionLambda(
    @JvmField val first: Any?,
    completion: y22,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Byte
) : u4a(3, completion), v14 {
    /**
     * Once true, `invokeSuspend` only handles the resumed result and does not build or collect a
     * flow again.
     */
    @JvmField
    var invoked = false

    /**
     * `invoke` sets this on the fresh instance, and the first run clears it after reading, as it
     * does `value`.
     */
    @JvmField
    var collector: pq3? = null

    @JvmField
    var value: Any? = null

    /**
     * `p1` may be null, but `p3` must be the completion; this instance only serves as a template
     * for the new one.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val variant = this.variant
        val unit = uva.a
        val third = this.third
        val second = this.second
        val first = this.first
        val collector = p1 as pq3?
        val completion = p3 as y22
        when (variant.toInt()) {
            0 -> {
                val lambda = ProxyConnectionLambda(first, completion, second, third, 0)
                lambda.collector = collector
                lambda.value = p2
                return lambda.invokeSuspend(unit)
            }
            1 -> {
                val lambda = ProxyConnectionLambda(first, completion, second, third, 1)
                lambda.collector = collector
                lambda.value = p2
                return lambda.invokeSuspend(unit)
            }
            else -> {
                val lambda = ProxyConnectionLambda(first, completion, second, third, 2)
                lambda.collector = collector
                lambda.value = p2
                return lambda.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = uva.a
        val third = this.third
        val second = this.second
        val first = this.first
        val suspended = a52.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val collector = this.collector
                val value = this.value
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    // A null value passes through as null text. `first`, `second` and `third` must
                    // be an InputProcessor, InputOptions and f14.
                    val text = value as String?
                    val processing = InputProcessingLambda(
                        text, first as InputProcessor, second as InputOptions, third as f14, null, 0
                    )
                    val flow = ActionFlow(processing, 19)
                    // Fields are cleared once copied to locals, so the instance does not hold them
                    // during collection. `invoked` is set before the call so that a resume takes
                    // the other branch.
                    this.collector = null
                    this.value = null
                    this.invoked = true
                    if (FlowCombiner.collectWith(collector, flow, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = this.collector
                    // Here the three values must be an AccountSettingsViewModel, a String and a
                    // List. The received value is not read.
                    val viewModel = first as AccountSettingsViewModel
                    val name = second as String
                    val items = third as List<*>
                    val content = PremiumScreenContent(viewModel, name, items, null)
                    val flow = ActionFlow(content, 19)
                    val handler = ErrorHandler(4, null, 0)
                    // The premium content flow is first wrapped with an error handler in a
                    // CoroutineAction, then passed to `SharingFlows.wrapWithSharing`; the result
                    // of that call is what gets collected.
                    val shared = SharingFlows.wrapWithSharing(CoroutineAction(flow, handler, 11))
                    this.collector = null
                    this.value = null
                    this.invoked = true
                    if (FlowCombiner.collectWith(collector, shared, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        m7g.D(result)
                    } else {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    m7g.D(result)
                    val collector = this.collector
                    // Every entry must be an nc7 whose `c` is a ProxyTarget and whose `d` is a
                    // ProxyEndpoint, or a cast throws. `first` must be a RetryRunner, and `second`
                    // and `third` must be Strings.
                    val entries = this.value as List<*>
                    val watcher = (first as RetryRunner).watcher
                    val caller = second as String
                    val attemptId = third as String
                    val iterable = entries as Iterable<*>
                    val flows = ArrayList<Any?>(pi1.r0(iterable, 10))
                    // Builds one watch flow per entry. For two entries, this yields two
                    // ActionFlows, each wrapping a ProxyWatchLambda over that entry's `watchPort`
                    // flow.
                    for (item in iterable) {
                        val pair = item as nc7
                        val target = pair.c as ProxyTarget
                        val endpoint = pair.d as ProxyEndpoint
                        val portFlow = watcher.watchPort(endpoint, target)
                        val watch = ProxyWatchLambda(portFlow, watcher, endpoint, caller, attemptId, target, null)
                        flows.add(ActionFlow(watch, 19))
                    }
                    val logger = watcher.eventLogger as EventLogger
                    val tag = watcher.logTag as String
                    val types = oi1.P0(iterable, null, null, null, MappingFunction(14), 31)
                    val typesPair = nc7("types", types)
                    val callerPair = nc7("caller", caller)
                    // Ports are gathered in entry order, then passed through `oi1.w1`, `oi1.s1`
                    // and `oi1.P0` to form the logged `proxyPorts` value.
                    val ports = ArrayList<Any?>(pi1.r0(iterable, 10))
                    for (item in iterable) {
                        ports.add(((item as nc7).d as ProxyEndpoint).port())
                    }
                    val params = arrayOfNulls<nc7>(4)
                    params[0] = typesPair
                    params[1] = callerPair
                    val portList = oi1.P0(oi1.s1(oi1.w1(ports)) as Iterable<*>, null, null, null, null, 63)
                    params[2] = nc7("proxyPorts", portList)
                    params[3] = nc7("connectionAttemptId", attemptId)
                    // The event is logged before collection starts. It is also logged for an empty
                    // list, in which case no watch flows exist.
                    logger.logEvent(tag, "connection_watcher_started", *params)
                    // The watch flows are copied into an array and combined by `w20.Z` and `tr3.a`
                    // into the single flow that is collected.
                    val array = flows.toArray(arrayOfNulls<nq3>(0))
                    val copy = Arrays.copyOf(array, array.size)
                    val merged = tr3.a(w20.Z(copy))
                    this.collector = null
                    this.value = null
                    this.invoked = true
                    if (FlowCombiner.collectWith(collector, merged, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
