package com.solrivia.mobile.interstitialads

import java.util.concurrent.CancellationException

/**
 * Runs a publisher callback [block]. A [CancellationException] propagates;
 * any other throwable is logged under [label] and rethrown on the main thread
 * via [rethrowToHost].
 */
inline fun notifyPublisher(label: String, log: (type: String, desc: String) -> Unit, block: () -> Unit) {
    try {
        block()
    } catch (rethrown: CancellationException) {
        throw rethrown
    } catch (t: Throwable) {
        log("publisher-callback-threw", "$label: ${t.message}")
        rethrowToHost(t)
    }
}
