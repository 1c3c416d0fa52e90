/*
 * Returns null when checkIpSuccess is true; otherwise returns the result of a public-IP query made
 * with the given interval.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

internal suspend fun ProtocolXray.ipCheckFailed(
    checkIpSuccess: Boolean,
    interval: Long
): String? {
    return if (checkIpSuccess) {
        null
    } else {
        ipChecker.queryPublicIp(
            interval,
            1,
        )
    }
}
