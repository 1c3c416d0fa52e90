/*
 * Serialises reads: each request takes the mutex, publishes a PendingState holding the request and
 * its continuation, and suspends until a consumer resumes it. The state is then cleared.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class MutexStateHolder {
    private val mutex = Mutex()
    private val stateFlow: ParcelableMutableState =
        ParcelableStateHolder.of(null)

    suspend fun readShort(key: String): Any? =
        withLock(ReadRequest(key, ReadKind.Short))

    suspend fun withLock(request: ReadRequest): Any? {
        mutex.lock()
        return try {
            suspendCancellableCoroutine<Any?> { cont ->
                stateFlow.setValue(PendingState(request, cont))
            }
        } finally {
            // The nested finally releases the mutex even if clearing the state throws, including
            // after cancellation.
            try {
                stateFlow.setValue(null)
            } finally {
                mutex.unlock()
            }
        }
    }
}
