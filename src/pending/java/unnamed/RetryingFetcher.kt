/*
 * Loads settings and values from a service that `api.createService` builds, and makes up to three
 * attempts one second apart. `retrying` links the attempts: it is set to true before each retry
 * and passed to `createService`, and a success resets it to false. `enqueue` does not run the
 * request itself. It submits an `ExecuteTask` to the executor and returns the `ac6` at once.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import java.io.IOException
import java.util.concurrent.ExecutorService

class RetryingFetcher(
    val api: HttpClient,
    val executors: IncludedLayoutBinding,
    val settings: Logger5,
    val scope: CoroutineContext2
) : SettingsSource {
    var retrying = false

    override fun enqueue(request: FetchRequest): ks5 {
        val action = SuspendActionContinuation(request, null, 19)

        return ac6().also {
            (executors.executor as ExecutorService).execute(ExecuteTask(action, this, it, 1, 2))
        }
    }

    /**
     * Both fetches start at attempt 1, so each one makes at most three calls before the last error
     * reaches the caller.
     */
    override suspend fun fetchSettings() =
        runWithRetry(QualityEmitter(2, null, 13), 1)

    override suspend fun fetchValue(key: String) =
        runWithRetry(SendRequest(key, null, 6), 1)

    // Gives up and rethrows on the third attempt; otherwise waits a second and retries.
    suspend fun runWithRetry(
        block: suspend (SettingsSource) -> Any?,
        attempt: Int
    ): Any? {
        val service = api.createService(SettingsSource::class.java, retrying) as SettingsSource

        // `TimeoutCancellationException` is a subclass of `Exception`, so its own catch must come
        // before the general one. Otherwise timeouts would also be recorded to Crashlytics. Each
        // branch passes a different `RetryCallback` code (0, 1 or 2) and a flag saying whether
        // this was the last attempt.
        try {
            return block(service).also {
                retrying = false
            }
        } catch (e: IOException) {
            e.reportApiFetchError(service, attempt == 3, RetryCallback(this, 0))

            if (attempt == 3) {
                throw e
            }
        } catch (e: TimeoutCancellationException) {
            e.reportApiFetchError(service, attempt == 3, RetryCallback(this, 1))

            if (attempt == 3) {
                throw e
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.reportApiFetchError(service, attempt == 3, RetryCallback(this, 2))

            if (attempt == 3) {
                throw e
            }
        }

        delay(1_000L)

        retrying = true

        // The retry is a recursive suspend call. With the attempt count capped at 3, the recursion
        // is at most three levels deep.
        return runWithRetry(block, attempt + 1)
    }
}
