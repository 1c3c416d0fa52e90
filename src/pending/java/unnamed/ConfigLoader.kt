/*
 * Turns stored configuration into a shared StateFlow of MtProxyConfig and picks server endpoints
 * from it by protocol and list. Stored values pass through parser.decode and toProxyConfig into
 * configFlow, which starts as null. loadFilteredConfigs waits up to one second for a non-null
 * value and otherwise falls back to an empty config. The companion converts EndpointGroup records
 * into ServerEndpoint objects, sorting each endpoint string into a URL, an IPv4 host and port, or
 * an unresolved string.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.time.Duration.Companion.seconds

class ConfigLoader(
    configStore: ConfigStore,
    parser: ConfigParser,
    scope: CoroutineScope,
    io: CoroutineDispatcher,
    default: CoroutineDispatcher,
) {
    /**
     * Both lists are empty, so a timed-out load returns an empty list instead of failing; the
     * value is built only on first use.
     */
    val defaultConfigs: Lazy<MtProxyConfig> = lazy {
        MtProxyConfig(emptyList(), emptyList())
    }

    /**
     * Null means either nothing loaded yet or a value that decode or toProxyConfig turned into
     * null. Upstream runs on the io dispatcher and stops 5000 ms after the last subscriber leaves.
     */
    val configFlow: StateFlow<MtProxyConfig?> = configStore.observe()
        .map { stored -> parser.decode(stored) }
        .map { decoded -> decoded?.toProxyConfig() }
        .stateIn(scope + io, SharingStarted.WhileSubscribed(5000L), null)

    init {
        // This collector never completes, so it keeps a subscriber attached while scope is active;
        // WhileSubscribed therefore keeps upstream running and the latest value ready for
        // loadFilteredConfigs.
        scope.launch(default) {
            configFlow.collect { }
        }
    }

    suspend fun loadFilteredConfigs(
        serverMode: ServerMode,
        isWhitelistSelected: Boolean
    ): List<ServerEndpoint> {
        val requiredProtocol = serverMode.toProtocolName()
        // Null values are skipped; if no non-null value arrives within one second, the empty
        // default is used.
        val mtProxyConfig = withTimeoutOrNull(1.seconds) {
            configFlow.filterNotNull().first()
        } ?: defaultConfigs.value
        val configs = if (isWhitelistSelected) mtProxyConfig.whitelisted else mtProxyConfig.standard
        // A server with an empty protocol list matches every mode; otherwise its list must contain
        // the name from serverMode.toProtocolName().
        val filteredConfigs = configs.filter { server ->
            val protocols = server.protocols
            protocols.isEmpty() || requiredProtocol in protocols
        }
        return filteredConfigs
    }

    companion object {
        /**
         * Produces one ServerEndpoint per group, keeping group order and the order of each group's
         * endpoint strings.
         */
        @JvmStatic
        fun toEndpointGroups(groups: List<EndpointGroup>): ArrayList<ServerEndpoint> {
            return groups.mapTo(ArrayList()) { serverEndpointGroup ->
                ServerEndpoint(
                    endpoints = serverEndpointGroup.endpoints.map { endpointString ->
                        val trimmedEndpoint = endpointString.trim()
                        val endpoint: Endpoint = run {
                            // Any Throwable from URL parsing is swallowed, and the string then
                            // goes on to the IP checks.
                            try {
                                val url = trimmedEndpoint.toHttpUrlOrNull()
                                if (url != null) {
                                    return@run UrlEndpoint(url)
                                }
                            } catch (e: Throwable) {
                            }
                            if (trimmedEndpoint.contains(':')) {
                                val parts = trimmedEndpoint.split(':')
                                // Exactly one colon is required, so strings with more colons fall
                                // through to the final check.
                                if (parts.size == 2) {
                                    val host = parts[0]
                                    val port = parts[1].toIntOrNull()
                                    // Port 0, ports above 65535 and non-numeric ports are rejected
                                    // here.
                                    if (isIpv4Address(host) && port != null && port in 1..65535) {
                                        return@run IpPort(host, port)
                                    }
                                }
                            }
                            // A bare IPv4 address defaults to port 443
                            if (isIpv4Address(trimmedEndpoint)) IpPort(trimmedEndpoint, 443) else UnresolvedEndpoint(endpointString)
                        }
                        endpoint
                    },
                    protocols = serverEndpointGroup.protocols,
                    name = serverEndpointGroup.name,
                    supportsIpv6 = serverEndpointGroup.supportsIpv6
                )
            }
        }

        @JvmStatic
        fun isIpv4Address(value: String): Boolean {
            // Requires exactly four dot-separated parts, each parsing to 0..255; an empty part
            // such as in "1..2.3" fails, while leading zeros such as "010" pass.
            val parts = value.split('.')
            return parts.size == 4 && parts.all { part ->
                val num = part.toIntOrNull()
                num != null && num in 0..255
            }
        }
    }
}
