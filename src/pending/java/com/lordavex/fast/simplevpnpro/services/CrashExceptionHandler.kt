/*
 * Acts as a coroutine exception handler that logs an uncaught failure and then asks the service to
 * reconnect after a one-second pause.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrashExceptionHandler(
    private val service: WGConnectionService
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        service.logService.logError("crash_wg_executors", exception)
        // handleException is not a suspending function, so the pause and the reconnect run in a
        // new coroutine on the service's connect scope and network dispatcher.
        service.connectScope.launch(service.networkDispatcher) {
            val scheduleDelayTimeMillis = 1000L
            delay(scheduleDelayTimeMillis)
            service.tryReconnect()
        }
    }
}
