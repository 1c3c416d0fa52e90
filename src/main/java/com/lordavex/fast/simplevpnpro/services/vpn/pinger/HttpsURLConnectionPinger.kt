/*
 * queryPublicIp first reloads the URL list from remote config into urls, then runs up to
 * maxAttempts timed attempts through queryWithAttempts. A final failure is logged as an analytic
 * event and rethrown. pingBlocking asks the stored URLs in turn with no proxy and checks HTTPS
 * hosts with the platform's default hostname verifier.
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
 * Looks up the public IP directly, without a proxy.
 */
class HttpsURLConnectionPinger(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : Pinger {
    private val tag = getClassNameTag()

    /**
     * Volatile because the suspending caller writes it and a ping thread reads it; until the first
     * query the list is empty, and readPublicIp then fails at once.
     */
    @Volatile
    private var urls: List<String> = emptyList()

    override suspend fun queryPublicIp(timeout: Long, maxAttempts: Int): String {
        urls = remoteConfigRepository.ipCheckUrls()
        return runCatching {
            queryWithAttempts(ioDispatcher, timeout, maxAttempts) { PingerTask(this, timeout, 0) }
        }.onFailure { logService.analyticLog(tag, "query_public_ip_failed", it.message) }.getOrThrow()
    }

    companion object {
        @JvmStatic
        fun pingBlocking(pinger: HttpsURLConnectionPinger, timeout: Long): String =
            readPublicIp(pinger.urls, null, timeout) { hostname, session -> verifyHostname(hostname, session) }

        @JvmStatic
        fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
