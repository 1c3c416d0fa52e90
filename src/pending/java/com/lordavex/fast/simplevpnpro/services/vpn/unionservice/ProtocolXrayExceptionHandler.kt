/*
 * Coroutine exception handler bound to a ProtocolXray. It logs each uncaught coroutine error under
 * the xray tag. It then launches corExcHandler in the given scope on the xray's default
 * dispatcher, so that follow-up runs as its own coroutine.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private class ProtocolXrayExceptionHandler(
    val xray: ProtocolXray,
    val scope: CoroutineScope
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        xray.logService.logError(xray.tag, "in_coroutine_error", exception)
        scope.launch(xray.defaultDispatcher) { corExcHandler(xray, exception) }
    }
}
