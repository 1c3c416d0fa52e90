/*
 * Builds OkHttp clients and probes endpoints, either by an HTTP request or by a raw socket
 * connection. Each probe returns an EndpointResult that holds the endpoint and a success flag. Any
 * exception is turned into a failed result rather than thrown. The two state flows start at null.
 */
package unnamed

import java.io.Serializable
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.Util

/** Checks whether endpoints can be reached, optionally through a proxy. */
class NetworkProber(
    val config: Logger6,
    val dispatcher: ConfigLoader,
    scope: CoroutineScope2,
    context: CoroutineContext2,
) {
    val scope = Checks.childScope(scope, context)

    val httpResult = StateFlowFactory.create<EndpointResult?>(null)
    val socketResult = StateFlowFactory.create<EndpointResult?>(null)

    /**
     * With a null port, no proxy is assigned here. When a port is given but no local SOCKS proxy
     * can be created, no client is built.
     */
    fun buildClient(proxyPort: Int?): OkHttpClient? {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.a(1L, unit)
        builder.z = Util.b(5L, unit)
        builder.A = Util.b(5L, unit)

        val proxy = proxyPort?.let {
            createLocalSocksProxy(it, ProxyFactory(this, 3))
                ?: run {
                    MultiModeDispatcher.throwIllegalState(it, "Cannot create proxy. Proxy port: ")
                    return null
                }
        }
        // C is reset only when the new proxy differs from the one already on the builder.
        if (proxy != builder.m) builder.C = null
        builder.m = proxy
        return OkHttpClient(builder)
    }

    suspend fun probeHttp(client: OkHttpClient, endpoint: HostEndpoint): Serializable {
        val success = try {
            // The request runs under a 2000 ms timeout. A timeout or any error during the call
            // counts as failure.
            val response = LazyFactory.withTimeout(2000L, HttpProbeBlock(client, endpoint, null)) as Response
            response.l()
        } catch (e: Exception) {
            false
        }
        return EndpointResult(endpoint, success)
    }

    suspend fun probeSocket(proxy: Proxy?, endpoint: IpPort): Serializable {
        val success = try {
            val socket = if (proxy == null) Socket() else Socket(proxy)
            Suspensions.yieldNow()
            // use closes the socket after the 1500 ms connect attempt, whether the attempt
            // succeeds or throws.
            socket.use {
                it.connect(InetSocketAddress(endpoint.ip, endpoint.port), 1500)
            }
            true
        } catch (e: Exception) {
            false
        }
        return EndpointResult(endpoint, success)
    }
}
