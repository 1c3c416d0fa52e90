/*
 * Handles a coroutine failure by forcing an internal disconnect on the VPN, and logs instead of
 * rethrowing if that disconnect itself throws.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope

class CorExcHandler(
    private val vpn: ProtocolOpenVPN,
    private val e: Throwable
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            vpn.internalDisconnect("CoroutineExceptionHandler")
        } catch (e1: Throwable) {
            vpn.logService.logError(
                vpn.tag, "CoroutineExceptionHandler_internalDisconnect", e
            )
        }
    }
}
