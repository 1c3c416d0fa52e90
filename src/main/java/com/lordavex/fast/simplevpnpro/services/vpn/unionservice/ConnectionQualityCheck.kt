/*
 * Runs a connection-quality test for an enabled, non-auto protocol snapshot and publishes the
 * result. It first needs a proxy port, then repeats the service block detector test until the
 * mandatory direct check passes or the retries run out. A failed direct check emits UNKNOWN.
 * Otherwise the proxy results set the quality, which is logged as an analytics event, logged with
 * the proxy details and emitted through the stats mediator.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockPendingResult
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class ConnectionQualityCheck(
    private val service: VPNCommonService,
) {

    suspend operator fun invoke(
        snapshot: Triple<ServiceType, Boolean, Int?>,
    ) {
        val (protocol, enabled, port) = snapshot

        // Disabled snapshots and the auto protocol return without logging or emitting anything.
        if (enabled && protocol != ServiceType.auto) {
            // A null port cannot be tested, so the failure is logged and the check ends without
            // emitting any quality.
            val port = port ?: run {
                service.logService.analyticLog(
                    tag = service.tag,
                    event = "connection_quality_test_failed",
                    "protocol" to protocol,
                    "reason" to "proxy_port_is_null",
                )
                return
            }

            suspend fun runTest(withRetry: Boolean): ServiceBlockPendingResult =
                service.serviceBlockDetector.test(port, protocol, withRetry)

            // Repeat the test up to 5 more times, 2 seconds apart, until the mandatory direct check passes.
            var protocolResult = runTest(withRetry = true)
            var directSuccess = protocolResult.isMandatoryDirectSuccess()
            var retryCount = 0
            // At most six tests run: the first one plus five retries, which adds about ten seconds
            // of waiting before giving up.
            while (!directSuccess && retryCount < 5) {
                ++retryCount
                delay(2.seconds)
                protocolResult = runTest(withRetry = true)
                directSuccess = protocolResult.isMandatoryDirectSuccess()
            }

            if (!directSuccess) {
                service.logService.analyticLog(
                    tag = service.tag,
                    event = "connection_quality_test_failed",
                    "protocol" to protocol,
                    "reason" to "direct_test_failed",
                )
                protocolResult.logDirectResult(service.logService)
                service.vpnStatsMediator.emitConnectionQuality(
                    quality = ConnectionQuality.UNKNOWN,
                )
                return
            }

            val proxyResults = protocolResult.isAllProxySuccess()
            val allSucceeded = proxyResults.all { it.success }
            // A list with no mandatory entry counts as a mandatory failure.
            val mandatorySucceeded = proxyResults
                .find { it.isMandatory }
                ?.success
                ?: false

            // Example: a successful mandatory result plus a failed optional one gives
            // HAS_CONNECTION_ISSUE. An empty list gives EXCELLENT, because all() is true when
            // there are no elements.
            val connectionQuality = when {
                allSucceeded -> ConnectionQuality.EXCELLENT
                mandatorySucceeded -> ConnectionQuality.HAS_CONNECTION_ISSUE
                else -> ConnectionQuality.BAD
            }

            service.logService.analyticLog(
                tag = service.tag,
                event = "connection_quality_test_result",
                "quality" to "$connectionQuality",
                "protocol" to protocol
            )

            protocolResult.logProxyResult(service.logService)

            service.vpnStatsMediator.emitConnectionQuality(
                quality = connectionQuality,
            )
        }
    }

}
