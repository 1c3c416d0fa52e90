/*
 * Checks whether configured endpoints can be reached, either directly or through a local SOCKS
 * proxy on a given port, and returns one ProbeResult per endpoint. probeEndpoints parses each
 * config entry into an HTTP, TCP or invalid target and rejects the whole batch if any entry is
 * invalid. It then reuses a cached OkHttpClient built by createClient and probes the targets one
 * after another. HTTP targets go through probeHttp and TCP targets through probeTcp, and both
 * build their results with createResult.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.internal.Util

class ProxyConnectivityChecker(
    val logService: Logger5,
) : ConnectivityProbe {
    /**
     * Holds the direct client, which is created on the first direct probe and reused after that.
     */
    val httpClientCache = MutableStateFlow<OkHttpClient?>(null)
    /**
     * Caches a client for one proxy port at a time. Asking for a different port replaces the
     * entry, so probing ports 1080, 1081 and then 1080 again builds three clients.
     */
    val proxyClientCache = MutableStateFlow<Pair<Int, OkHttpClient?>?>(null)

    fun createClient(proxyPort: Int?): OkHttpClient? {
        val builder = OkHttpClient.Builder()
        builder.x = Util.b(2, TimeUnit.SECONDS)
        builder.e = Exceptions(8.toByte())
        builder.y = Util.b(1, TimeUnit.SECONDS)
        builder.z = Util.b(5, TimeUnit.SECONDS)
        builder.A = Util.b(5, TimeUnit.SECONDS)
        // A null proxy from createLocalSocksProxy ends the call through throwIllegalState, with
        // the port in the message.
        val proxy = proxyPort?.let {
            createLocalSocksProxy(it, DispatchLambda2(this, 10)) ?: return MultiModeDispatcher.throwIllegalState(proxyPort, "Cannot create proxy. Proxy port: ")
        }

        if (proxy != builder.m)
            builder.C = null

        builder.m = proxy
        return OkHttpClient(builder)
    }

    suspend fun probeHttp(client: OkHttpClient, target: HttpTarget): ProbeResult {
        val started = System.nanoTime()
        val trace = RequestTrace().apply { stage = "request_start" }
        val status = AsyncResult<Int>()
        return try {
            // The fetch task gets the trace and the status holder. If the probe fails or times out
            // after 2000 ms, the stage and status they hold at that moment are reported.
            val reachable = withTimeout(2000L, HttpFetchTask(client, target, trace, status, null))
            createResult(target, reachable as Boolean, started, client.o, "http_response", status.value)
        } catch (ex: Exception) {
            // Ordinary cancellation is rethrown so that the caller's cancellation still
            // propagates. A timeout is instead reported as a failed probe.
            if (ex is CancellationException && ex !is TimeoutCancellationException) throw ex
            createResult(target, false, started, client.o, trace.stage, status.value, ex)
        }
    }

    suspend fun probeTcp(proxy: Proxy?, target: TcpTarget): ProbeResult {
        val started = System.nanoTime()
        return try {
            val socket = if (proxy == null) Socket() else Socket(proxy)
            // Lets cancellation take effect before the blocking connect starts.
            yield()
            socket.use {
                // Waits at most 1500 ms to connect. The use block closes the socket whether the
                // connect succeeds or fails.
                it.connect(InetSocketAddress(target.host, target.port), 1500)
            }
            createResult(target, true, started, proxy, "tcp_connected")
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            // The stage name shows whether the direct connect or the connect through the proxy
            // failed.
            createResult(target, false, started, proxy, if (proxy == null) "tcp_connect" else "socks_connect", ex = ex)
        }
    }

    suspend fun probeEndpoints(urls: ArrayList<EndpointConfig>, proxyPort: Int?): List<ProbeResult>? {
        val targets = urls.map { parseEndpoint(it.name, it.url) }
        val invalid = targets.filterIsInstance<InvalidTarget>()
        if (invalid.isNotEmpty()) {
            ErrorLog.logError("Invalid endpoints in config: ${invalid.joinToString(";")}")
            return null
        }

        val client = (
            if (proxyPort == null) httpClientCache.updateAndGet { it ?: createClient(null) }
            else proxyClientCache.updateAndGet {
                if (it?.first == proxyPort) it else Pair(proxyPort, createClient(proxyPort))
            }?.second
            ) ?: return MultiModeDispatcher.throwIllegalState(proxyPort, "Cannot retrieve client. Proxy port: ")

        // Targets are probed one after another in config order, so the total time is the sum of
        // all the probes.
        return targets.map { target ->
            when (target) {
                is HttpTarget -> probeHttp(client, target)
                is TcpTarget -> probeTcp(client.o, target)
                is InvalidTarget -> return MultiModeDispatcher.throwIllegalState(target, "Invalid target: ")
            }
        }
    }

    /**
     * Tries a full URL first, then host:port, then a bare host on port 443. For example,
     * "db.local:5432" becomes port 5432 and "db.local" becomes port 443. A value with more than
     * one colon fails the host:port step and falls through to the bare-host check.
     */
    private fun parseEndpoint(name: String, raw: String): ProbeTarget {
        val value = raw.trim()
        runCatching {
            value.toHttpUrlOrNull()
        }.getOrNull()?.let {
            return HttpTarget(name, it)
        }

        val parts = if (value.contains(':')) value.split(':') else null
        if (parts != null && parts.size == 2) {
            val host = parts[0]
            val port = parts[1].toIntOrNull()
            if (HostValidator.isValidHost(host) && port != null && port in 1..65535)
                return TcpTarget(name, host, port)
        }
        if (HostValidator.isValidHost(value)) return TcpTarget(name, value, 443)
        return InvalidTarget(name, raw)
    }

    companion object {
        @JvmStatic
        fun createResult(
            target: ProbeTarget,
            ok: Boolean,
            started: Long,
            proxy: Proxy?,
            stage: String?,
            httpStatus: Int? = null,
            ex: Exception? = null,
        ): ProbeResult {
            return ProbeResult(
                name = target.name,
                kind = target.kind(),
                ok = ok,
                latencyMs = (System.nanoTime() - started) / 1_000_000,
                proxyPort = (proxy?.address() as? InetSocketAddress)?.port,
                stage = when (ex) {
                    is UnknownHostException -> "dns"
                    is SSLException -> "tls_handshake"
                    else -> stage
                },
                httpStatus = httpStatus,
                error = ex?.javaClass?.simpleName,
                message = ex?.message?.let { Pattern.compile("(https?://[^?\\s]+)\\?[^\\s]+").matcher(it).replaceAll("$1?<redacted>").take(240) },
            )
        }
    }
}
