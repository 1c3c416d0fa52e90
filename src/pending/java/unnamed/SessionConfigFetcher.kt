/*
 * Keeps the latest SessionConfig from a data flow in an atomic reference fed by a collector
 * launched at construction. Before the first value arrives, reading config blocks the caller on
 * the flow, and compareAndSet keeps whichever value landed first.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SessionConfigFetcher(
    initialConfig: CoroutineContext,
    val timeSource: TimeSource,
    val blockingDispatcher: AppScope,
) {
    val cachedConfig = AtomicReference<SessionConfig>()


    init {
        CoroutineScope(initialConfig).launch {
            blockingDispatcher.data.collect { cachedConfig.set(it) }
        }
    }


    val config: SessionConfig
        get() {
            if (cachedConfig.get() == null) {
                val updated = runBlocking(Dispatchers.IO) {
                    blockingDispatcher.data.first()
                }
                cachedConfig.compareAndSet(null, updated)
            }
            return cachedConfig.get()!!
        }


    val isRefreshDue: Boolean
        get() {
            val timestamp = config.timestamp
            val ttl = config.ttl
            if (timestamp != null && ttl != null) {
                // For example, with timestamp 1000 and ttl 500, now 1400 gives age 400, so no
                // refresh is due; at now 1500 one is due. A missing timestamp or ttl always counts
                // as due.
                if (timeSource.now().millis - timestamp < ttl) return false
            }
            return true
        }


    suspend fun updateConfig(newConfig: SessionConfig) {
        try {
            blockingDispatcher.update { newConfig }
        } catch (ex: IOException) {
            Log.w("FirebaseSessions", "Failed to update config values: $ex")
        }
    }
}
