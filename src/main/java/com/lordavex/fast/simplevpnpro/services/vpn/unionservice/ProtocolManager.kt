/*
 * Hands out one VPNProtocol per ServiceType, creating it from the injected provider on first
 * request and reusing it while the instance is still reachable. The cache is a WeakHashMap keyed
 * by instance, so once no caller holds a protocol its entry can vanish and the next get() builds a
 * new one.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.logger.api.LogService
import javax.inject.Provider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.WeakHashMap

class ProtocolManager(
    private val logService: LogService,
    private val protocolProviders: Map<ServiceType, @JvmSuppressWildcards Provider<VPNProtocol>>
) {

    private val tag = getClassNameTag(this)

    private val cache = WeakHashMap<VPNProtocol, ServiceType>()
    private val mutex = Mutex()

    /**
     * The mutex makes lookup and creation one step, so concurrent calls for the same type get a
     * single instance. Lookup scans entries by value, and unknown types yield null.
     */
    suspend fun get(protocolType: ServiceType): VPNProtocol? {
        return mutex.withLock {
            val entry = cache.entries.firstOrNull { it.value == protocolType }

            if (entry != null) return entry.key

            val protocolProvider = protocolProviders[protocolType]

            if (protocolProvider == null) {
                logService.analyticLog(tag, "No protocol provider for $protocolType")
                return null
            }

            protocolProvider.get().also { cache[it] = protocolType }
        }
    }
}
