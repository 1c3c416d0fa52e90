/*
 * Sends a request through ApiCall and retries failed attempts. send wraps its arguments in an
 * executor and starts at attempt 1. Each time, sendWithRetry gets an api from client and reports
 * any failure. It then recurses until an attempt succeeds or the third one fails, and that third
 * exception is rethrown.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

class RetryingApiCall(
    val client: ApiClientProvider,
    val policy: Logger5,
) : ApiCall {

    var retrying = false

    override suspend fun send(request: RequestContext, path: String, body: String): Any? {
        return sendWithRetry(SuspendStateMachine3(request, path, body, null, 3.toByte()), 1)
    }

    // Runs the request up to three times, waiting a second between attempts.
    suspend fun sendWithRetry(requestExecutor: suspend (ApiCall) -> Any?, attempt: Int): Any? {
        // retrying is false on the first attempt and true on each later one, because it is set
        // before recursing and cleared on success.
        val api = client.getApi(ApiCall::class.java, retrying)
        val isLastAttempt = attempt == 3
        try {
            val result = requestExecutor(api)
            retrying = false
            return result
        } catch (e: IOException) {
            reportApiFetchError(e, api, isLastAttempt, AuthRetryLogCallback(this, 0.toByte()))
            if (isLastAttempt) throw e
            delay(1000L)
        } catch (e: TimeoutCancellationException) {
            reportApiFetchError(e, api, isLastAttempt, AuthRetryLogCallback(this, 1.toByte()))
            if (isLastAttempt) throw e
            delay(1000L)
        } catch (e: Exception) {
            reportApiFetchError(e, api, isLastAttempt, AuthRetryLogCallback(this, 2.toByte()))
            if (isLastAttempt) throw e
            delay(1000L)
        }
        retrying = true
        return sendWithRetry(requestExecutor, attempt + 1)
    }
}
