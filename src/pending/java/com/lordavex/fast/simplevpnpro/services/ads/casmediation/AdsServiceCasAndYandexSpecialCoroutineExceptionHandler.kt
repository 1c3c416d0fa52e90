/*
 * Routes exceptions that reach this coroutine exception handler to the ad service's error log,
 * tagged with that service's tag.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The given key becomes this element's context key, so CoroutineExceptionHandler.Key lets
 * coroutines find it as their handler.
 */
class AdsServiceCasAndYandexSpecialCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val service: AdsServiceCasAndYandex
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        service.logService.logError(service.tag, exception)
    }
}
