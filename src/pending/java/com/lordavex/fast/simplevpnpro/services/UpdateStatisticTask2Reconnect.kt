/*
 * Suspends until the service's reconnect attempt completes, adding nothing else.
 */
package com.lordavex.fast.simplevpnpro.services

suspend fun updateStatisticTask2Reconnect(service: WGConnectionService) {
    service.tryReconnect()
}
