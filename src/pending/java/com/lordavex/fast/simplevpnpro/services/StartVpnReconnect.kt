package com.lordavex.fast.simplevpnpro.services

/**
 * Tries to reconnect through the service
 */
suspend fun startVpnReconnect(service: WGConnectionService) {
    // Waits on the service's reconnect attempt; any exception propagates to the caller.
    service.tryReconnect()
}
