/*
 * Returns true when stat.diffBytes is at least minExpected, so equality counts.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

internal suspend fun VpnThrottlingDetector.isDiffAtLeast(
    stat: VpnThrottlingDetector.VpnRxStat,
    minExpected: Long
): Boolean {
    return stat.diffBytes >= minExpected
}
