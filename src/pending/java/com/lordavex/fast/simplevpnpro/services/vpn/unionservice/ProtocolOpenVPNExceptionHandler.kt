/*
 * Handles uncaught exceptions in the VPN's coroutines. It logs each failure as an error, then
 * passes it to corExcHandler in a new coroutine on the given scope with the VPN's default
 * dispatcher.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProtocolOpenVPNExceptionHandler(private val vpn: ProtocolOpenVPN, private val scope: CoroutineScope) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler) , CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        vpn.logService.logError(vpn.tag, "in_coroutine_error", exception)
        // handleException returns at once, and corExcHandler runs later on the scope.
        scope.launch(vpn.defaultDispatcher) {
            vpn.corExcHandler(exception)
        }
    }
}
