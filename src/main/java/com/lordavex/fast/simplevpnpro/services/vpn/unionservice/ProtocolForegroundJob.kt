/*
 * Keeps the notification's protocol label in step with the service's current protocol for as long
 * as that flow keeps emitting.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

private class ProtocolForegroundJob(private val service: VPNCommonService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each protocol becomes a text label taken from its type's toString, or null for the
        // automatic choice, before it reaches the notifications.
        service.currentProtocol
            // The automatic protocol choice is shown without a protocol name.
            .map { if (it.type == ServiceType.auto) null else it.type.toString() }
            .collect { service.notifications.updateCurrentProtocol(it) }
    }
}
