/*
 * Wraps an upstream Flow3 and runs a handler around its collection. Kind 0 reports failures
 * through FlowHandler.handleFailure and rethrows them, and calls the handler with null on normal
 * completion; other kinds call the handler only with a non-null cause from FlowRetryHelper.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class CatchingFlow<T> (
    @JvmField val upstream: Flow3<T>,
    @JvmField val handler: suspend FlowCollector2<T>.(cause: Throwable?) -> Unit,
    @JvmField val kind: Byte  // 0: run the handler on completion, otherwise: run it only on failure
) : Flow3<T> {
    override suspend fun collect(collector: FlowCollector2<T>) {
        when (kind) {
            0.toByte() -> exceptionImpl(collector)
            else -> exceptionRetry(collector)
        }
    }

    private suspend fun exceptionImpl(collector: FlowCollector2<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            FlowHandler.handleFailure(FlowExceptionWrapper(e), handler, e)
            // Rethrowing passes the failure on to the caller, so the null-cause handler below is
            // skipped.
            throw e
        }

        val collectorWrapper = InterceptedScope(collector, coroutineContext)
        try {
            collectorWrapper.handler(null)
        } finally {
            // Runs even when the handler throws.
            collectorWrapper.releaseIntercepted()
        }
    }

    private suspend fun exceptionRetry(collector: FlowCollector2<T>) {
        // The handler only runs when collecting the upstream failed
        FlowRetryHelper.collectCatching(upstream, collector)?.let { cause ->
            handler(collector, cause)
        }
    }
}
