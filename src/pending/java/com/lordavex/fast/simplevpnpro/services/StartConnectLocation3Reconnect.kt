package com.lordavex.fast.simplevpnpro.services

/**
 * Try to reconnect through the service
 */
suspend fun startConnectLocation3Reconnect(service: WGConnectionService) {
    // Hands off to the service's reconnect logic; nothing else is done here.
    service.tryReconnect()
}
