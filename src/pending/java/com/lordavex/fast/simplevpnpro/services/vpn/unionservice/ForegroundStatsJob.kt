/*
 * Runs the foreground stats work in one coroutine scope. It resets traffic counters first, then
 * starts four parts concurrently. Each value from the notifications flow then goes to part five.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun VPNCommonService.foregroundStatsJob() = coroutineScope {
    notifications.resetTraffic()
    launch { foregroundStatsPart1() }
    launch { foregroundStatsPart2() }
    launch { foregroundStatsPart3() }
    launch { foregroundStatsPart4() }
    // collectLatest cancels an unfinished part-five call when a newer value arrives, and
    // coroutineScope returns only after all launched children end.
    notifications.notificationsFlow.collectLatest {
        foregroundStatsPart5(it)
    }
}
