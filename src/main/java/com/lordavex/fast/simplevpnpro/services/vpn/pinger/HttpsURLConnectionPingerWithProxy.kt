/*
 * Finds the public IP as seen through the Shadowsocks socks proxy. queryPublicIp loads the check
 * URLs from remote config into a shared field, then has queryWithAttempts run tasks on the ping
 * threads. The static pingBlocking reads that field and asks each URL through the local proxy.
 * queryPublicIp must run first: otherwise the list is empty and readPublicIp throws its no-URL
 * error.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.pinger

import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.logger.api.LogService
import com.lordavex.remote_config.api.RemoteConfigRepository
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Looks up the public IP through the Shadowsocks local socks proxy, so the answer is the address
 * the server shows to the outside.
 */
class HttpsURLConnectionPingerWithProxy(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : Pinger {
    private val tag = getClassNameTag()

    @Volatile
    private var urls: List<String> = emptyList()

    override suspend fun queryPublicIp(timeout: Long, maxAttempts: Int): String {
        urls = remoteConfigRepository.ipCheckUrls()
        return runCatching {
            // queryWithAttempts waits at most timeout ms per attempt and throws the last failure,
            // which is logged here under query_public_ip_failed and then passed on to the caller.
            queryWithAttempts(ioDispatcher, timeout, maxAttempts) { PingerTask(this, timeout, 1) }
        }.onFailure { logService.analyticLog(tag, "query_public_ip_failed", it.message) }.getOrThrow()
    }

    companion object {
        /** The local port of the Shadowsocks proxy (ProtocolSS.proxyPort). */
        private const val SS_SOCKS_PORT = 1080

        /**
         * Blocks the calling thread. With timeout 3000 and three URLs, readPublicIp gives each URL
         * 1000 ms to connect and 1000 ms to read, and the first body that looks like an address is
         * returned.
         */
        @JvmStatic
        fun pingBlocking(pinger: HttpsURLConnectionPingerWithProxy, timeout: Long): String =
            readPublicIp(pinger.urls, socksProxy(SS_SOCKS_PORT), timeout) { hostname, session ->
                verifyHostname(hostname, session)
            }

        /**
         * The platform's default HTTPS hostname check, set on each HTTPS connection that
         * pingBlocking opens.
         */
        @JvmStatic
        fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
