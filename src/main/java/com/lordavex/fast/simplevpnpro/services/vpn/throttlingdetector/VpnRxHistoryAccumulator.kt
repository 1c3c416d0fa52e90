/*
 * Returns the accumulated stat combined with the next rx value through its plus operator.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

internal suspend fun VpnThrottlingDetector.accumulateRxStat(
    acc: VpnThrottlingDetector.VpnRxStat,
    nextRx: Long
): VpnThrottlingDetector.VpnRxStat {
    return acc.plus(nextRx)
}
