/*
 * Returns null at once while the network is available; otherwise waits
 * WITHOUT_INTERNET_ALIVE_TIMEOUT, then returns Unit.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.delay

private class ProtocolXrayNetworkTimeoutTrigger() {
    suspend operator fun invoke(unavailable: Boolean): Unit? {
        if (!unavailable) return null
        delay(ProtocolXray.WITHOUT_INTERNET_ALIVE_TIMEOUT)
        return Unit
    }
}
