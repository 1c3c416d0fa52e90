/*
 * Waits one second, then sends "reconnect" on the service's operation channel.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.delay

internal suspend fun VPNConnectionService.reconnectAfterDelayAlt1() {
    delay(1000L)
    operationChannel.send("reconnect")
}
