/*
 * Polls the connected-bytes flow every 100 ms until totalInBytes is positive and returns that
 * value; returns null once the scope is no longer active.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.rxTotal(xray: ProtocolXray): Long? {
    while (isActive) {
        val rxTotal = xray.connectedBytesFlow.first().totalInBytes
        if (rxTotal > 0L) {
            return rxTotal
        }
        delay(100L)
    }
    return null
}
