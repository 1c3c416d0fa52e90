/*
 * Suspending task that runs one endpoint check in direct or proxy mode, chosen by kind, and logs
 * the returned bundle under a mode-specific key.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ServiceBlockResultCoroutine(
    private val serviceBlockResult: ServiceBlockResult,
    private val logger: AppLogger,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    // Kind 0 reports the direct endpoint results, any other kind the proxy results.
    override suspend fun invoke(scope: CoroutineScope) {
        val direct = kind == 0.toByte()
        // Any Exception from the check or from logBundle is caught and logged as an error, so it
        // does not propagate out of invoke.
        try {
            val result = serviceBlockResult.checkEndpoints(direct)
            logger.logBundle(
                "ServiceBlockResult",
                result,
                if (direct) "block_detection_direct_results" else "block_detection_proxy_results"
            )
        } catch (e: Exception) {
            logger.logError(
                "ServiceBlockResult",
                if (direct) "log_direct_result_error" else "log_proxy_result_error",
                e
            )
        }
    }
}
