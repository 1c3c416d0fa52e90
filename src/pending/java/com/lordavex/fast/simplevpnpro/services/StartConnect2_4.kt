/*
 * Waits one second, then sends "reconnect" on operationChannel, suspending until it is accepted.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.delay

suspend fun VPNConnectionService.startConnect2_4(
    ) {
    delay(1000L)
    operationChannel.send("reconnect")
}
