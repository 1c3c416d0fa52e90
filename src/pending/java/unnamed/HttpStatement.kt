/*
 * Runs the stored request through the handler, saves the call and returns the saved response after
 * releasing the live one. Cancellation raised anywhere in this path is rethrown wrapped.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

public class HttpStatement(
    public val requestBuilder: RequestBuilder,
    public val handler: RequestExecutor
) {
    public suspend fun cleanup(response: HttpCall) {
        // The !! throws if the response context has no Job. Completing the job before joining lets
        // join wait for the job's children, including work ended by cancelling the content.
        val job = response.coroutineContext[Job]!! as CompletableJob
        job.complete()
        try {
            response.content.cancel()
        } catch (e: Throwable) {
            // Failures while discarding the body are ignored.
        }
        job.join()
    }

    public suspend fun execute(): HttpCall {
        try {
            val builder = RequestBuilder().apply {
                takeFrom(from = requestBuilder)
            }
            val call = handler.execute(builder)
            val savedCall = call.save()
            val response = savedCall.response
            // The saved response stays with the caller, while the original call's response is
            // released here.
            cleanup(call.response)
            return response
        } catch (e: CancellationException) {
            throw wrapCancellation(cause = e)
        }
    }

    override fun toString(): String = "HttpStatement[${requestBuilder.url}]"
}
