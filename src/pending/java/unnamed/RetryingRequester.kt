/*
 * Routes every remote operation except enqueue through retry, wrapping it as a lambda that
 * receives an x1a client and starting at attempt 1. retry gets a fresh client from store on each
 * attempt, passing the shared retrying flag. It reports each failure by exception type and makes
 * up to three attempts one second apart. enqueue instead hands a StoreTask to the executor.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

class RetryingRequester(val store: yt8, val executors: IncludedLayoutBinding, val clock: Logger5, val dispatcher: PreferenceStore) : x1a {
    /**
     * Shared by all calls on this instance: set true after a failed attempt and reset only when
     * some call succeeds, so it stays true if the third attempt also throws.
     */
    var retrying = false

    override suspend fun sendFile(k: FileUpload, s: String): Any? {
        return retry(RecommendedAppsSuspendLambda(k, s, null, 14), 1)
    }

    override suspend fun getStatus(): Any? {
        return retry(QualityEmitter(2, null, 10), 1)
    }
    
    /**
     * Does not suspend or retry: ac is returned as soon as the task has been handed to the
     * executor.
     */
    override fun enqueue(s: String): SuperContext {
        val iy1 = StoreBlock(s, null, 3)
        val ac = ac6<Any?>()
        (executors.executor as ExecutorService).execute(StoreTask(this, iy1, ac, 1))
        return ac
    }

    override suspend fun uploadEntry(jy: SubscriptionChange, s: String) = retry(RecommendedAppsSuspendLambda(jy, s, null, 16), 1)

    override suspend fun fetchAccount(s: String) = retry(AppsRequest(s, null, 5), 1)
    
    override suspend fun lookup(s: String) = retry(RecommendedAppsSuspendLambda(s, this, null, 13), 1)
    
    override suspend fun submitBatch(s: String, list: List<*>?) = retry(RecommendedAppsSuspendLambda(s, list, null, 11), 1)
    
    override suspend fun fetchProfile(s: String) = retry(AppsRequest(s, null, 4), 1)
    
    override suspend fun sendMessage(zg: MessageData, s: String, s1: String, s2: String) = retry(ConnectFactory(zg, s, s1, s2, null, 17), 1)

    override suspend fun removeEntry(dy: StoredEntry, s: String) = retry(RecommendedAppsSuspendLambda(dy, s, null, 15), 1)

    override suspend fun clearState() = retry(QualityEmitter(2, null, 11), 1)

    override suspend fun postForm(map: Map<*, *>?, s: String, s1: String) = retry(SuspendStateMachine3(map, s, s1, null, 25), 1)

    override suspend fun putRecord(er: er7?, s: String, s1: String) = retry(SuspendStateMachine3(er, s, s1, null, 26), 1)

    override suspend fun sendRecord(wg: RecordData, s: String, s1: String, s2: String) = retry(ConnectFactory(wg, s, s1, s2, null, 18), 1)
    
    // The third attempt rethrows; earlier failures wait a second and try again.
    suspend fun retry(block: suspend (x1a) -> Any?, attempt: Int): Any? {
        val c = store.b(x1a::class.java, retrying) as x1a
        val last = attempt == 3
        try {
            val result = block(c)
            retrying = false
            return result
        } catch (e: IOException) {
            // Each failure is reported before any rethrow, so the third failure is still reported,
            // with last set to true; the RetryHandler tag is 0 for IO, 1 for timeout and 2 for
            // anything else.
            reportApiFetchError(e, c, last, RetryHandler(this, 0))
            if (last) throw e
        } catch (e: TimeoutCancellationException) {
            reportApiFetchError(e, c, last, RetryHandler(this, 1))
            if (last) throw e
        } catch (e: Exception) {
            reportApiFetchError(e, c, last, RetryHandler(this, 2))
            if (last) throw e
        }
        // Example: failures on attempts 1 and 2 followed by a success give two one-second waits,
        // and attempts 2 and 3 fetch their client with retrying set to true.
        delay(1000)
        retrying = true
        return retry(block, attempt + 1)
    }
}
