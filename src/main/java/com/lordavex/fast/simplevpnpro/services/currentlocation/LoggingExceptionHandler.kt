/*
 * Logs uncaught coroutine exceptions as errors through the manager's log service, tagged with the
 * manager's tag.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(
    private val manager: LocationRestrictionsManager
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        manager.logService.logError(manager.tag, "inCoroutineExceptionHandler", exception)
    }
}
