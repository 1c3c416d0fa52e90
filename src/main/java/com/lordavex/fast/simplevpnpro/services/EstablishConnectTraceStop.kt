/*
 * A function object that stops the given Firebase Performance trace when invoked, whatever the
 * throwable argument.
 */
package com.lordavex.fast.simplevpnpro.services

import com.google.firebase.perf.metrics.Trace

internal class EstablishConnectTraceStop(
    private val beforeConnectTrace: Trace,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        beforeConnectTrace.stop()
    }
}
