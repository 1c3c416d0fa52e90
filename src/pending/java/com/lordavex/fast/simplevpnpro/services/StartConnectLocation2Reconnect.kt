package com.lordavex.fast.simplevpnpro.services

/**
 * Try to reconnect through the service
 */
suspend fun startConnectLocation2Reconnect(service: WGConnectionService) {
    // Suspends until the service's reconnect attempt returns; exceptions reach the caller.
    service.tryReconnect()
}
