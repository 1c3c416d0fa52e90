/*
 * Suspends until the StateFlow holds, either already or later, a stat whose diffBytes reaches
 * minExpected, then returns that stat.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

internal suspend fun VpnThrottlingDetector.selectGreatestStat(
    flow: StateFlow<VpnThrottlingDetector.VpnRxStat>,
    minExpected: Long
): VpnThrottlingDetector.VpnRxStat {
    return flow.first(predicate = { isDiffAtLeast(it, minExpected) })
}
