/*
 * Hands out one ServerInfo per protocol type, building it from that type's provider on first
 * request and logging an error when none exists.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.WeakHashMap

class ProtocolRegistry(
    private val protocolManager: Logger5,
    private val providers: Map<ProtocolType, LazyProvider2>
) {
    /**
     * Weakly keyed, so an unreferenced instance can drop out and be rebuilt on next request.
     */
    private val instances = WeakHashMap<ServerInfo, ProtocolType>()
    private val mutex = Mutex()

    suspend fun resolveProtocol(type: ProtocolType): ServerInfo? {
        // Lock makes check-and-create atomic across coroutines.
        mutex.withLock {
            val match = instances.entries.firstOrNull { it.value === type }
            if(match != null) {
                return match.key
            }

            val lazyProvider = providers[type]
            if(lazyProvider == null) {
                protocolManager.e("ProtocolManager", "No protocol provider for $type", true)
                return null
            }

            val protocol = lazyProvider.get() as ServerInfo
            instances[protocol] = type

            return protocol
        }
    }
}
