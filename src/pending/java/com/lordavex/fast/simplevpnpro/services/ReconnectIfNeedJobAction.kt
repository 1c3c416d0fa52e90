package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.CoroutineScope

private class ReconnectIfNeedJobAction(
    private val service: XRayService
) {
    /**
     * Starts the traffic, rx total and network-loss monitors in the caller's scope.
     */
    operator fun invoke(scope: CoroutineScope) {
        service.launchMonitorTraffic(scope)
        service.launchMonitorRxTotal(scope)
        service.launchReconnectWhenNetworkUnavailable(scope)
    }
}
