/*
 * Sends "unpause" on the operation channel when the network is available, otherwise "pause".
 */
package com.lordavex.fast.simplevpnpro.services

internal suspend fun VPNConnectionService.applyNetworkAvailability(isAvailable: Boolean) {
    if (isAvailable) {
        operationChannel.send("unpause")
    } else {
        operationChannel.send("pause")
    }
}
