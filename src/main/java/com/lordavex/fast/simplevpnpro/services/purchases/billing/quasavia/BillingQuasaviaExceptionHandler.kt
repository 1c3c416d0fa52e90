/*
 * Logs uncaught exceptions from coroutines through the billing object's log service, tagged
 * "in_coroutine_exception". As a context element it is stored under the CoroutineExceptionHandler
 * key, which is where coroutines look up their handler.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class BillingQuasaviaExceptionHandler(
    private val billing: BillingQuasavia,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        billing.logService.logError(billing.tag, "in_coroutine_exception", exception)
    }
}
