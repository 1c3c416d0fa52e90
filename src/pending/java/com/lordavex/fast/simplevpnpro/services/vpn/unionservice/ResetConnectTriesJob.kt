/*
 * Resets connectTries to -1 once the protocol has stayed connected for resetDelay milliseconds.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun VPNCommonService.resetConnectTriesJob(resetDelay: Long) {
    protocolStateFlow
        .map { it == ConnectionState.connected }
        .collectLatest { isConnected ->
            if (isConnected) {
                // collectLatest cancels this delay when any new state arrives. For example, with
                // resetDelay 5000, an error arriving 2000 ms after connected leaves connectTries
                // unchanged, and a repeated connected state restarts the wait.
                delay(resetDelay)
                connectTries = -1
            }
        }
}
