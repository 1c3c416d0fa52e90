/*
 * Measures connection quality through the proxy port for the chosen protocol and publishes the
 * outcome on the VPN state's errorState flow. Each round reads the current config and runs the
 * block detector until its direct check passes or the retries run out. It then maps per-service
 * reachability to a quality level. Failure and result reports are launched in the detector
 * result's own scope, so the emission does not wait for them. Rounds repeat every 30 minutes until
 * the parent scope is inactive, a round yields EXCELLENT, or the config turns the check off.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class ConnectionQualityTester(
    private val service: VPNCommonService,
    private val parentScope: CoroutineScope
) {

    /**
     * The state is read as protocol, proxy-set flag and proxy port; a null port only logs an event
     * and returns without emitting any quality.
     */
    suspend operator fun invoke(state: Triple<ProtocolType, Boolean, Int?>) {
        val (currentProtocol, proxySet, port) = state

        // Nothing to test without the proxy or with automatic protocol selection
        if (!proxySet || currentProtocol == ProtocolType.auto) {
            return
        }

        if (port == null) {
            service.logger().logEvent(
                service.tag,
                "connection_quality_test_failed",
                "protocol" to currentProtocol,
                "reason" to "proxy_port_is_null"
            )
            return
        }

        while (parentScope.isActive) {
            // The config is read again with first() on every round, so a change between rounds,
            // such as disabling qualityCheckEnabled, applies on the next pass.
            val apiConfig = service.vConfigRepository.config.first()
            val serviceToggle = apiConfig.settingsFor(currentProtocol.key)

            if (!serviceToggle.qualityCheckEnabled) {
                service.logger().logReason(
                    service.tag,
                    "quality_check_skipped",
                    "disabled_by_config"
                )
                // A disabled check reports EXCELLENT and ends the loop instead of leaving the last
                // emitted quality in place.
                service.vpnState().errorState.emit(ConnectionQuality.EXCELLENT)
                return
            }

            val detector = service.serviceBlockDetector
            var blockData = coroutineScope {
                detector.detect(
                    type = currentProtocol,
                    proxyPort = port
                )
            }
            var directPassed = blockData.direct()

            // The direct test is retried up to five times before giving up
            var retryCount = 0
            // With five retries and a 2-second pause before each, a failing direct check costs at
            // least 10 seconds and six detector runs before UNKNOWN is emitted.
            while (!directPassed && retryCount < 5) {
                retryCount++
                delay(2.seconds)
                // The detector is fetched from the service again for each retry rather than
                // reusing the first instance.
                val retryDetector = service.serviceBlockDetector
                blockData = coroutineScope {
                    retryDetector.detect(
                        type = currentProtocol,
                        proxyPort = port
                    )
                }
                directPassed = blockData.direct()
            }

            if (!directPassed) {
                service.logger().logEvent(
                    tag = service.tag,
                    message = "connection_quality_test_failed",
                    "protocol" to currentProtocol,
                    "reason" to "direct_test_failed"
                )

                service.logger().let { log ->
                    blockData.serviceScope.launch {
                        blockData.reportFailure(log)
                    }
                }

                service.vpnState().errorState.emit(ConnectionQuality.UNKNOWN)
            } else {
                val byService = blockData.groupByResult()
                val allReachable = byService.all { result -> result.isReachable }
                val primary = byService.firstOrNull { result -> result.isPrimary }
                val primaryReachable = primary != null && primary.isReachable

                // Example: if three services are present and only the primary one is reachable,
                // the result is HAS_CONNECTION_ISSUE; if no result is marked primary, any
                // unreachable service gives BAD.
                val qualityOut = if (allReachable) {
                    ConnectionQuality.EXCELLENT
                } else if (primaryReachable) {
                    ConnectionQuality.HAS_CONNECTION_ISSUE
                } else {
                    ConnectionQuality.BAD
                }

                service.logger().logEvent(
                    tag = service.tag,
                    message = "connection_quality_test_result",
                    "quality" to qualityOut.toString(),
                    "protocol" to currentProtocol
                )

                service.logger().let { log ->
                    blockData.serviceScope.launch {
                        blockData.reportResult(log)
                    }
                }

                service.vpnState().errorState.emit(qualityOut)

                // Only EXCELLENT ends the loop; HAS_CONNECTION_ISSUE, BAD and UNKNOWN wait 30
                // minutes and test again.
                if (qualityOut == ConnectionQuality.EXCELLENT) {
                    return
                }
            }

            delay(30.minutes)
        }
    }
}
