/*
 * Repeatedly measures traffic change over a timeout window, records that window on wg, and pauses
 * one second between passes.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.secondsToMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

private class MonitorTrafficLoop(private val wg: ProtocolWG, private val scope: CoroutineScope) {
        // Disconnects when no traffic change is seen within the monitoring interval.
        suspend fun run(value: Boolean) {
            while (currentCoroutineContext().isActive) {
                // While the screen is locked, the fixed WITHOUT_INTERNET_ALIVE_TIMEOUT_SEC is
                // used. Otherwise the config's timeout is read fresh on each pass, so a change
                // takes effect on the next check.
                val liveMonitorTrafficSec = if (wg.analyzeParams.isScreenCurrentlyLocked()) ProtocolWG.WITHOUT_INTERNET_ALIVE_TIMEOUT_SEC else wg.vConfigRepo.config.first().wgMonitorTrafficTimeoutSec
                val hasTrafficChanged = wg.hasTrafficChanged(secondsToMillis(liveMonitorTrafficSec))
                wg.lastMonitorTrafficIntervalSec = liveMonitorTrafficSec

                // The disconnect is skipped once scope is cancelled, but the loop keeps running
                // until its own coroutine is cancelled.
                if (scope.isActive) {
                    if (!hasTrafficChanged) wg.internalDisconnect("MonitorTraffic")
                }
                delay(secondsToMillis(1))
            }
        }
    }
