package com.lordavex.fast.simplevpnpro.services.vpn.pinger

import com.lordavex.remote_config.api.RemoteConfigRepository
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Remote config key of the public-IP services, a comma-separated list of URLs that answer with the
 * caller's address as plain text.
 */
internal const val IP_CHECK_URLS_KEY = "ip_check_urls"

private val pingExecutor = Executors.newCachedThreadPool { Thread(it, "pinger").apply { isDaemon = true } }

internal suspend fun RemoteConfigRepository.ipCheckUrls(): List<String> =
    remoteConfigFlow.first().getString(IP_CHECK_URLS_KEY)
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }

internal fun socksProxy(port: Int): Proxy =
    Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("127.0.0.1", port))

/**
 * Asks each URL in turn for the public IP, through [proxy] when given; the first answer that reads
 * as an address wins. Blocking; the URLs share [timeout] ms, split evenly per request.
 */
@Throws(IOException::class)
internal fun readPublicIp(urls: List<String>, proxy: Proxy?, timeout: Long, verifier: HostnameVerifier): String {
    var lastError: IOException = IOException("No IP check URL")
    // Each URL gets an equal share of the time, so a slow first URL leaves time for the others.
    val urlTimeout = (timeout / maxOf(1, urls.size)).toInt().coerceAtLeast(1)
    for (url in urls) {
        // A cancelled attempt (see queryWithAttempts) tries no further URLs.
        if (Thread.currentThread().isInterrupted) break
        var connection: HttpURLConnection? = null
        try {
            val u = URL(url)
            connection = (if (proxy == null) u.openConnection() else u.openConnection(proxy)) as HttpURLConnection
            if (connection is HttpsURLConnection) connection.hostnameVerifier = verifier
            connection.connectTimeout = urlTimeout
            connection.readTimeout = urlTimeout
            connection.useCaches = false
            val body = connection.inputStream.bufferedReader().use { it.readText() }.trim()
            if (body.matches(Regex("[0-9a-fA-F:.]+"))) return body
            lastError = IOException("Not an address: $body")
        } catch (e: IOException) {
            lastError = e
        } finally {
            connection?.disconnect()
        }
    }
    throw lastError
}

/**
 * Runs [task] (a [PingerTask]) on the ping threads up to [maxAttempts] times, each bounded by
 * [timeout] ms, and returns the first address; the last failure is thrown.
 */
internal suspend fun queryWithAttempts(
    ioDispatcher: CoroutineDispatcher,
    timeout: Long,
    maxAttempts: Int,
    task: () -> PingerTask,
): String = withContext(ioDispatcher) {
    var lastError: Throwable = IOException("No attempt made")
    repeat(maxOf(1, maxAttempts)) {
        val future = pingExecutor.submit(task())
        try {
            return@withContext future.get(timeout, TimeUnit.MILLISECONDS) as String
        } catch (e: Exception) {
            lastError = e.cause ?: e
        } finally {
            future.cancel(true)
        }
    }
    throw lastError
}
