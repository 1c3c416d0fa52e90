/*
 * Serves as the CoroutineExceptionHandler for service coroutines: it logs any uncaught exception,
 * then tries to disconnect the service.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ServiceExceptionHandler(private val service: VPNCommonService) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        service.logService.logError(service.tag, "in_coroutine_error", exception)
        // runCatching keeps a failing disconnect from escaping the handler, and that failure is
        // logged under its own event name.
        runCatching { service.disconnect("in_coroutine_error") }.onFailure {
            service.logService.logError(service.tag, "in_coroutine_error_on_disconnect", it)
        }
    }
}
