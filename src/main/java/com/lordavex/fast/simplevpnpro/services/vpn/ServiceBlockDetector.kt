/*
 * Checks whether configured service endpoints can be reached, either directly or through a local
 * SOCKS proxy on a given port. test loads the proxy and direct endpoint groups for a protocol and
 * rejects an empty or invalid configuration. It then wraps each group in a deferred probe started
 * in promiseScope. Each probe goes through checkEndpoints and firstPositiveCheck, which race all
 * of a group's endpoints at once and stop at the first reachable one. URLs are probed with an
 * OkHttp request and IP/port pairs with a raw socket connect, and the OkHttp clients are cached in
 * two state flows so repeated tests reuse them.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import com.lordavex.common.getClassNameTag
import com.lordavex.common.tryCreateSocksProxy
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import com.lordavex.logger.api.LogService
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

class ServiceBlockDetector(
    private val logService: LogService,
    private val configRepository: BlockDetectRepository,
    @SupervisorScope corScope: CoroutineScope,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * Probe deferreds are started here rather than in the caller's scope, so they keep running
     * after test has returned its pending result.
     */
    private val promiseScope: CoroutineScope = corScope + defaultDispatcher

    private val tag = getClassNameTag()

    /**
     * Cached client with no fixed proxy; it is created once and then reused.
     */
    private val clientDirect = MutableStateFlow<OkHttpClient?>(null)
    /**
     * Cached proxied client paired with the port it was built for; only one port is kept, so
     * asking for a different port replaces the entry.
     */
    private val clientProxy = MutableStateFlow<Pair<Int, OkHttpClient>?>(null)

    private suspend fun checkEndpoints(
        client: OkHttpClient, endpoints: List<Endpoint>
    ): Pair<Endpoint, Boolean> {
        // The client's SOCKS proxy is passed to socket probes, so IP probes take the same route as
        // HTTP probes; test rejects InvalidTarget configs before any probe runs.
        return firstPositiveCheck(endpoints) { endpoint ->
            when (endpoint) {
                is Endpoint.Url -> probeHttp(client, endpoint)
                is Endpoint.IpPort -> probeIP(client.proxy, endpoint)
                is Endpoint.InvalidTarget -> throw IllegalStateException("Invalid target: $endpoint")

            }
        }
    }

    /**
     * Connect timeout is 1 s and read/write timeouts are 5 s, but probeHttp caps each whole
     * request at 2 s.
     */
    private fun createClient(proxyPort: Int?): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)


        // A null port sets no proxy; otherwise a SOCKS proxy on the loopback address is required,
        // and failing to create it throws rather than falling back to a direct connection.
        val proxy = proxyPort?.let {
            tryCreateSocksProxy("127.0.0.1", it) { event, msg ->
                logService.analyticLog(tag, event, msg)
            }
                ?: throw IllegalStateException("Cannot create proxy. Proxy port: $proxyPort")
        }


        builder.proxy(proxy)

        return builder.build()
    }

    private suspend fun firstPositiveCheck(
        endpoints: List<Endpoint>,
        connectCheckFunc: suspend (Endpoint) -> Pair<Endpoint, Boolean>
    ): Pair<Endpoint, Boolean> {
        // coroutineScope does not return until every launched probe, including the cancelled ones,
        // has finished.
        return coroutineScope {
            // Channel that collects the probe results
            val resultChannel = Channel<Pair<Endpoint, Boolean>>(Channel.UNLIMITED)

            // Launch a coroutine to probe each endpoint
            val jobs = endpoints.map { endpoint ->
                launch {
                    val result = connectCheckFunc(endpoint)
                    resultChannel.send(result)
                }
            }

            // Wait for the results until the first success
            var lastResult: Pair<Endpoint, Boolean>? = null

            val count = endpoints.size
            // Receives at most one result per endpoint. Example: with endpoints A, B and C, if B
            // reports true first, the loop stops, (B, true) is returned and A and C are cancelled;
            // if all fail, the last failure to arrive is returned.
            for (i in 0 until count) {
                val result = resultChannel.receive()
                lastResult = result
                if (result.second) {
                    break
                }
            }

            // Cancel any remaining probe coroutines
            jobs.forEach { it.cancel() }

            // With an empty endpoint list nothing is received, and this throws
            // NullPointerException.
            lastResult!!  // The first successful result, or the last received one if none succeeded
        }
    }

    /**
     * compareAndSet publishes a client only if no other thread changed the cache in the meantime;
     * after a lost race the loop rereads the cache and adopts the client already stored there,
     * discarding its own.
     */
    fun getOrCreateClient(proxyPort: Int?): OkHttpClient {
        when (proxyPort) {
            null -> {
                while (true) {
                    val old = clientDirect.value
                    val newClient = old ?: createClient(null)
                    if (clientDirect.compareAndSet(old, newClient)) return newClient
                }
            }

            else -> {
                while (true) {
                    val old = clientProxy.value
                    // Example: if the cache holds port 1080 and 1080 is requested, the cached
                    // entry is kept; a request for 1081 builds a new client and replaces the 1080
                    // entry.
                    val newEntry = if (old?.first != proxyPort) {
                        proxyPort to createClient(proxyPort)
                    } else old

                    if (clientProxy.compareAndSet(old, newEntry)) return newEntry!!.second
                }
            }
        }

        throw IllegalStateException("Cannot retrieve client. Proxy port: $proxyPort")
    }

    private suspend fun probeHttp(client: OkHttpClient, endpoint: Endpoint.Url): Pair<Endpoint, Boolean> =
        try {
            val call = client.newCall(
                Request.Builder().url(endpoint.url)
                    .header("User-Agent", "Mozilla/5.0").build()
            )
            // The 2 s timeout covers the whole call; on timeout or coroutine cancellation,
            // invokeOnCancellation cancels the OkHttp call.
            val resp = withTimeout(2000) {
                suspendCancellableCoroutine<Response> { cont ->
                    cont.invokeOnCancellation { call.cancel() }
                    call.enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            cont.resumeWithException(e)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // If the coroutine was cancelled just as the response arrived, the
                            // onCancellation handler closes the response so its body is released.
                            cont.resume(response) { _, value, _ -> value.close() }
                        }
                    })
                }
            }
            // Only a 2xx status counts as reachable; use closes the response afterwards.
            Pair(endpoint, resp.use { it.isSuccessful })
        } catch (e: Exception) {
            // Any failure, including the timeout, reports the endpoint as unreachable instead of
            // propagating.
            Pair(endpoint, false)
        }

    private suspend fun probeIP(socks5Proxy: Proxy?, endpoint: Endpoint.IpPort): Pair<Endpoint, Boolean> {
        return try {
            // A null proxy gives a plain direct socket; otherwise the connection is tunnelled
            // through the client's SOCKS proxy.
            val inner = if (socks5Proxy == null) Socket() else Socket(socks5Proxy)

            // Lets a pending cancellation take effect before the blocking connect, which does not
            // itself react to coroutine cancellation.
            yield()

            inner.use { socket ->
                // 1500ms timeout
                socket.connect(InetSocketAddress(endpoint.ip, endpoint.port), 1500)
            }

            // success
            Pair(endpoint, true)
        } catch (e: Exception) {
            // Refused, unreachable and timed-out connects all map to false.
            Pair(endpoint, false)
        }
    }

    /**
     * Throws if either group list is empty or if any group contains an InvalidTarget. Otherwise it
     * returns without waiting for probes, holding one deferred per group, with proxy groups first
     * and direct groups second.
     */
    @Throws(IllegalStateException::class)
    suspend fun test(
        proxyPort: Int?,
        protocol: ServiceType,
        lazyStart: Boolean = false,
    ): ServiceBlockPendingResult {
        return coroutineScope {
            // The client is built concurrently with the config fetches; if a check below throws,
            // coroutineScope cancels this async.
            val client = async { getOrCreateClient(proxyPort) }

            val proxyGroups = configRepository.fetchProxyEndpointGroup(protocol)
            if (proxyGroups.isEmpty()) {
                throw IllegalStateException("No proxy endpoints for protocol: ${VPNCommonService.toProtocolKeyString(protocol)}")
            }

            val directGroups = configRepository.fetchDirectEndpointGroup(protocol)
            if (directGroups.isEmpty()) {
                throw IllegalStateException("No direct endpoints for protocol: ${VPNCommonService.toProtocolKeyString(protocol)}")
            }

            // Combined only so that every endpoint can be scanned for invalid targets in one pass.
            val allGroups = directGroups + proxyGroups

            val invalidTargets = allGroups.flatMap { group -> group.endpoints.filterIsInstance<Endpoint.InvalidTarget>() }
            if (invalidTargets.isNotEmpty()) {
                throw IllegalStateException("Invalid targets in config for protocol: ${VPNCommonService.toProtocolKeyString(protocol)}. Invalid targets: ${invalidTargets.joinToString(";")}")
            }

            val okClient = client.await()
            // With lazyStart, no probe runs until its deferred is started or awaited.
            val start = if (lazyStart) CoroutineStart.LAZY else CoroutineStart.DEFAULT

            ServiceBlockPendingResult(
                proxyGroups.map {
                    EndpointGroupResult(
                        type = it.type,
                        successEndpoint = promiseScope.async(start = start) {
                            // Yields the reachable endpoint, or null when every endpoint in the
                            // group failed.
                            checkEndpoints(okClient, it.endpoints).takeIf { it.second }?.first
                        },
                        endpoints = it.endpoints,
                        isMandatory = it.isMandatory,
                    )
                },
                directGroups.map {
                    EndpointGroupResult(
                        type = it.type,
                        successEndpoint = promiseScope.async(start = start) {
                            // Same mapping as for the proxy groups, using the same okClient.
                            checkEndpoints(okClient, it.endpoints).takeIf { it.second }?.first
                        },
                        endpoints = it.endpoints,
                        isMandatory = it.isMandatory,
                    )
                },
                promiseScope,
                proxyPort != null,
            )
        }
    }
}
