/*
 * Two resumable blocks share this class, picked by mode. Mode 0 waits for the first config and
 * looks up settings for the "wg" key. It then launches either an IntervalJob, or a ProtocolJob
 * with an optional PeriodicJob, in the stored scope, and logs which monitor kind it chose. Mode 1
 * collects the protocol's stats flow, wrapped in FlowAdapter and deduplicated, into a
 * ScopedCollector bound to the same scope. The scope field is filled by create, which must run
 * before invokeSuspend reads it.
 */
package unnamed

/**
 * Mode 0 starts the WireGuard monitors allowed by the config, mode 1 collects the stats flow.
 */
class WgConnectionMonitor(
    @JvmField val mode: Byte,
    continuation: TaskContinuation?,
    @JvmField val protocol: WireGuardBackend
) : SuspendBlock(2, continuation), BinaryFunction {
    /**
     * Set just before the single suspending call, so a resume skips the setup and only checks the
     * result.
     */
    @JvmField var started: Boolean = false
    /**
     * Task scope given to create. Mode 0 launches jobs in it; mode 1 hands it to the collector and
     * then clears the field.
     */
    @JvmField var scope: Any? = null

    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        val mode = this.mode
        val protocol = this.protocol
        when (mode.toInt()) {
            0 -> {
                val copy = WgConnectionMonitor(0, completion, protocol)
                copy.scope = value
                return copy
            }
            else -> {
                val copy = WgConnectionMonitor(1, completion, protocol)
                copy.scope = value
                return copy
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.instance
        val taskScope = value as TaskScope?
        val continuation = completion as TaskContinuation?
        return when (mode.toInt()) {
            0 -> (create(taskScope, continuation) as WgConnectionMonitor).invokeSuspend(unit)
            else -> (create(taskScope, continuation) as WgConnectionMonitor).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        var output = result
        var done: Any? = UnitValue.instance
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val protocol = this.protocol
                val logger = protocol.logger
                val taskScope = this.scope as TaskScope?
                val started = this.started
                if (started) {
                    if (!started) {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(output)
                } else {
                    ResultChecks.throwOnFailure(output)
                    val configFlow = protocol.configStore.configFlow
                    this.scope = taskScope
                    this.started = true
                    // The first config arrives either directly or as the resumed result, and both
                    // paths continue at the cast below.
                    output = CoroutineHelpers.first(configFlow, this)
                    if (output === suspended) {
                        return suspended
                    }
                }
                val config = output as MonitorConfig
                val settings = config.forProtocol("wg")
                val monitorKind: String
                // The IP checker path takes priority. When the protocol uses it and the config
                // allows it, traffic and handshake monitoring is not started, even if the checker
                // itself is disabled in settings.
                if (protocol.useIpChecker && config.ipCheckAllowed) {
                    if (settings.ipCheckerEnabled) {
                        val interval = settings.ipCheckerInterval
                        CoroutineHelpers.launch(taskScope, null, null, IntervalJob(protocol, interval, null, 10), 3)
                        monitorKind = "ip_checker"
                    } else {
                        logger.log("ProtocolWG", "ip_check_skipped", "disabled_by_config")
                        monitorKind = "ip_checker_disabled"
                    }
                } else if (!protocol.isStatic) {
                    if (settings.trafficMonitorEnabled) {
                        val interval = settings.trafficMonitorInterval
                        CoroutineHelpers.launch(taskScope, null, null, PeriodicJob(protocol, interval, null, 29), 3)
                    } else {
                        logger.log("ProtocolWG", "traffic_monitor_skipped", "disabled_by_config")
                    }
                    CoroutineHelpers.launch(taskScope, null, null, ProtocolJob(4, null, protocol), 3)
                    monitorKind = "traffic_and_handshake"
                } else {
                    // A static connection launches no jobs and only logs its kind.
                    monitorKind = "none_isStatic"
                }
                logger.log("ProtocolWG", "wg_connection_monitor", monitorKind)
                return done
            }
            else -> {
                val taskScope = this.scope as TaskScope?
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(output)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    // The incoming result is wrapped in a mutable reference that the collector
                    // receives together with the scope.
                    val holder = RefFactory.newObjectRef(output)
                    val protocol = this.protocol
                    val statsFlow = protocol.statsFlow
                    val flow = FlowOps.dedupe(FlowAdapter(statsFlow, 10))
                    val collector = ScopedCollector(holder, taskScope, protocol, null, 3)
                    // The field is cleared once the collector has been given the scope.
                    this.scope = null
                    this.started = true
                    if (FlowCollectOps.collectWith(flow, collector, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
        }
    }
}
