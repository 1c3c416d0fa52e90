/*
 * Repeats a health check against one server until a call succeeds, the scope stops being active,
 * or 30 attempts are spent. Exceptions other than cancellation are swallowed, and the wait between
 * attempts doubles from 1 s up to a 60 s cap.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RetryWithBackoff(
    val repository: ServerHealthRepository,
    val serverAddress: String,
    val serverTimeout: Long
) {
    suspend fun retry(scope: CoroutineScope) {
        var currentDelay = 1000L
        val maxDelay = 60_000L
        val factor = 2.0
        val totalRetries = 30

        var attempt = 0
        while (scope.isActive && attempt < totalRetries) {
            attempt++
            try {
                repository.apiClient.execute(
                    "XrayServerHealthApi",
                    repository::getWebservice,
                    true,
                    HealthCheckBlock(
                        serverAddress,
                        serverTimeout,
                        null
                    )
                )
                return
            } catch (e: Exception) {
                // Cancellation is rethrown so that the catch-all does not swallow scope
                // cancellation.
                if (e is CancellationException) {
                    throw e
                }
            }
            // No wait follows the last attempt. Delays run 1, 2, 4, 8, 16 and 32 seconds, then 60
            // seconds for every later attempt.
            if (attempt < totalRetries) {
                delay(currentDelay)
            }

            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
    }
}
