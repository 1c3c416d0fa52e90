/*
 * Suspends for the first value of a flow built from the given timeout in seconds.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.first

internal suspend fun ProtocolWG.hasIpCheck(
    ipFirstCheckTimeoutSec: Int,
) = this.createHasIpCheckInSecondsFlow(ipFirstCheckTimeoutSec).first()
