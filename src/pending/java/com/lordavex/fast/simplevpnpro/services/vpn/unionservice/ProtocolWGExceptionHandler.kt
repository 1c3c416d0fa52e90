/*
 * Acts as a coroutine exception handler for wg's work. An uncaught exception is logged as an
 * error, then reported as an analytics event carrying the exception's class name.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private class ProtocolWGExceptionHandler(
        private val wg: ProtocolWG, private val scope: CoroutineScope
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler) , CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            wg.logService.logError(wg.tag, "CoroutineExceptionHandler", exception)
            wg.logService.analyticLog(wg.tag, "stop_service_with_error", exception::class.java.simpleName)
            // The exception is then passed to exHandler in a new coroutine on wg's default
            // dispatcher, so handleException returns without waiting for that handling.
            scope.launch(wg.defaultDispatcher) {
                wg.exHandler(exception)
            }
        }
    }
