/*
 * Turns outgoing requests into suspending calls. Each call gets an id and a CompletableDeferred in
 * the pending map, and its payload is queued on a channel exposed through responses, while the
 * caller waits on that deferred.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

class RequestChannelBridge {
    private val requests = ActiveCoroutineCheck.channel<RequestPayload>(-2, 6, null)

    internal val responses = ChannelStream(requests)

    private val pending = ConcurrentHashMap<Long, CompletableDeferred<String>>()
    private val nextId = AtomicLong(0)

    suspend fun sendRequest(method: String, url: String, body: String, timeout: Long): String {
        val requestId = nextId.incrementAndGet()
        val deferred = CompletableDeferred<String>()
        pending[requestId] = deferred
        try {
            requests.send(RequestPayload(requestId, method, url, body))
            return withTimeout(timeout) { deferred.await() }
        } finally {
            // Removal runs on success, timeout or failure, so finished ids never stay in the map.
            pending.remove(requestId)
        }
    }
}
