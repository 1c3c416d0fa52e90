/*
 * Runs one of four suspend bodies for a WhitelistDetector. Flag 0 runs detector.check. Flag 1
 * collects the whitelist_bypass_available setting through a8g.s into a SwitchingCollector2. Flag 2
 * runs check and logs any failure except cancellation instead of throwing it. Any other flag
 * merges an event signal with a flow built from the status and state sources, then passes the
 * result to ig2.m with a flag-2 instance. The started flag marks that the branch's single
 * suspending call has already been made.
 */
package unnamed

import java.util.concurrent.CancellationException

// Suspend lambdas of the whitelist detector merged into one class; flag selects the body
class WhitelistCheckLambda(
    @JvmField val detector: WhitelistDetector,
    completion: y22?,
    @JvmField val flag: Byte
) : u4a(2, completion), t14 {
    @JvmField
    var started: Boolean = false

    override fun create(value: Any?, completion: y22): y22 =
        WhitelistCheckLambda(detector, completion, flag)
    /**
     * create does not keep p1, so each body depends only on detector and flag.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as y22) as WhitelistCheckLambda).invokeSuspend(uva.a)
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = a52.COROUTINE_SUSPENDED
        when (flag.toInt()) {
            0 -> {
                m7g.D(result)
                if (started) return uva.a
                started = true
                if (detector.check(this) === suspended) return suspended
                return uva.a
            }
            1 -> {
                if (started) {
                    m7g.D(result)
                    return uva.a
                }
                // Unlike the other branches, this one wraps result in a holder before any m7g.D
                // call and passes the holder on to the collector.
                val conditionHolder = AsyncUtils.newHolder(result)
                val availabilityFlow = a8g.s(detector.settings.observeBoolean("whitelist_bypass_available", false))
                val availabilityCollector = SwitchingCollector2(detector, conditionHolder, 20)
                started = true
                if (availabilityFlow.collect(availabilityCollector, this) === suspended) return suspended
                return uva.a
            }
            2 -> {
                val error: Exception
                if (started) {
                    try {
                        m7g.D(result)
                        return uva.a
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    m7g.D(result)
                    try {
                        started = true
                        if (detector.check(this) === suspended) return suspended
                        return uva.a
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error = e
                    }
                }
                // Both the first call and a resume reach this point when they fail, so every
                // caught failure is logged under the same tag and key.
                detector.logger.error("WhitelistDetector", "check_failed", error)
                return uva.a
            }
            else -> {
                m7g.D(result)
                if (started) return uva.a
                val conditionFlow = detector.eventSource.flow as nq3
                val signalFlow = ReceiveFlow(conditionFlow, 7)
                val availabilityFlow = a8g.s(CombineFlow(detector.statusSource.flow, detector.stateSource.flow as xf8, ErrorLogHolder(3, null, 10), 4))
                val triggeredFlow = tr3.b(availabilityFlow, CoroutineAction(null, detector, 16))
                val combinedFlow = tr3.a(w20.Z(arrayOf<nq3>(signalFlow, triggeredFlow)))
                // The flag-2 body, with its failure logging, is passed to ig2.m together with the
                // combined flow and is built without a completion.
                val checkCollector = WhitelistCheckLambda(detector, null, 2)
                started = true
                if (ig2.m(combinedFlow, checkCollector, this) === suspended) return suspended
                return uva.a
            }
        }
    }
}
