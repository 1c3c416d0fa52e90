/*
 * Sends exceptions that escape the reporter's coroutines to Android's log when the reporter's
 * debug flag or enableLogR allows it.
 */
package com.lordavex.logger.impl.reporter.sarvar

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class SarvarReporterExceptionHandler(private val reporter: SarvarReporter) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Otherwise the exception is dropped without any output.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (reporter.buildInfo.debug || reporter.enableLogR.value) {
            Log.e("SReporter", "in Coroutine Exception", exception)
        }
    }

}
