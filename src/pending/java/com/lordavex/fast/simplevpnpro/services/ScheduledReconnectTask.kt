/*
 * Provides a suspending entry point that asks the given service to try to reconnect.
 */
package com.lordavex.fast.simplevpnpro.services

internal suspend fun scheduledReconnectTask(service: WGConnectionService) {
    service.tryReconnect()
}
