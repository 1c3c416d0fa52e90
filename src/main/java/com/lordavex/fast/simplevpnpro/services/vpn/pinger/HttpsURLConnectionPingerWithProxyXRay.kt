package com.lordavex.fast.simplevpnpro.services.vpn.pinger

import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.logger.api.LogService
import com.lordavex.remote_config.api.RemoteConfigRepository
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Looks up the public IP through the Xray socks inbound; [ping] tells whether the tunnel answers.
 */
class HttpsURLConnectionPingerWithProxyXRay(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : Pinger {
    private val tag = getClassNameTag()

    @Volatile
    private var urls: List<String> = emptyList()

    @Volatile
    private var socksPort: Int = DEFAULT_SOCKS_PORT

    override suspend fun queryPublicIp(timeout: Long, maxAttempts: Int): String {
        urls = remoteConfigRepository.ipCheckUrls()
        return runCatching {
            queryWithAttempts(ioDispatcher, timeout, maxAttempts) { PingerTask(this, timeout, 2) }
        }.onFailure { logService.analyticLog(tag, "query_public_ip_failed", it.message) }.getOrThrow()
    }

    /** True when the public IP can be read through the socks inbound at [port]. */
    suspend fun ping(port: Int): Boolean {
        socksPort = port
        // runCatching turns every failure into false, including one raised by cancellation;
        // maxAttempts of 1 means there is no retry.
        return runCatching { queryPublicIp(PING_TIMEOUT_MS, 1) }.isSuccess
    }

    companion object {
        private const val DEFAULT_SOCKS_PORT = 10808
        private const val PING_TIMEOUT_MS = 5000L

        @JvmStatic
        fun pingBlocking(pinger: HttpsURLConnectionPingerWithProxyXRay, timeout: Long): String =
            readPublicIp(pinger.urls, socksProxy(pinger.socksPort), timeout) { hostname, session ->
                verifyHostname(hostname, session)
            }

        @JvmStatic
        fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
