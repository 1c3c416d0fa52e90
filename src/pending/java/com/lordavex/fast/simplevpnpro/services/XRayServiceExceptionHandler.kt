/*
 * A coroutine context element, keyed as CoroutineExceptionHandler, that logs each uncaught
 * coroutine exception through logService, tagged "inCor" plus the service tag. It does nothing
 * else with the exception.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class XRayServiceExceptionHandler(
    private val service: XRayService
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        service.logService.logError("inCor${service.tag}", exception)
    }
}
