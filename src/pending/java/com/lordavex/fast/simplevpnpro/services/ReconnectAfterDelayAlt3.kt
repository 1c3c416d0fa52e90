/*
 * Waits one second, then sends "reconnect" on the service's operation channel.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.delay

internal suspend fun VPNConnectionService.reconnectAfterDelayAlt3() {
    delay(1_000L)
    operationChannel.send("reconnect")
}
