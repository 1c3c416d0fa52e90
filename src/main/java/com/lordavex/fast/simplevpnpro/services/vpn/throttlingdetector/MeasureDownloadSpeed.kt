/*
 * Times an HTTP or HTTPS download of up to maxBytes, directly or through a proxy, and returns the
 * bytes read with the elapsed milliseconds, or null after logging any failure to analytics. The
 * clock starts before the connection opens, so connection setup and response wait count toward the
 * duration.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import android.os.Bundle
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal suspend fun VpnThrottlingDetector.measureDownloadSpeed(
    url: String,
    proxy: Proxy?,
    maxBytes: Int
): VpnThrottlingDetector.DownloadResult? {
    var conn: HttpURLConnection? = null
    return try {
        val parsedUrl = URL(url)
        val start = System.currentTimeMillis()
        // Any non-HTTP URL scheme throws here and ends in the catch, which yields null.
        val connection = (if (proxy == null) parsedUrl.openConnection() else parsedUrl.openConnection(proxy)) as? HttpURLConnection
            ?: throw IllegalStateException("Unsupported protocol: ${parsedUrl.protocol}")
        conn = connection

        if (connection is HttpsURLConnection) {
            connection.sslSocketFactory = sslSocketFactory
        }

        connection.connectTimeout = 1000
        connection.readTimeout = 1000
        // The range is inclusive: a maxBytes of 65536 asks for bytes 0-65535.
        connection.setRequestProperty("Range", "bytes=0-${maxBytes - 1}")
        connection.useCaches = false
        connection.doInput = true
        connection.doOutput = false

        connection.inputStream.use { input ->
            val buffer = ByteArray(8 * 1024)
            var total = 0L
            // Coroutine cancellation ends the loop early, and the partial total is still returned.
            while (coroutineContext.isActive) {
                val read = input.read(buffer)
                if (read < 0) break
                total += read
                // Reads arrive in chunks of up to 8 KiB, so if the server ignores Range the total
                // can overshoot maxBytes by part of a chunk.
                if (total >= maxBytes) {
                    connection.disconnect()
                    break
                }
            }

            val dt = System.currentTimeMillis() - start

            VpnThrottlingDetector.DownloadResult(total, dt)
        }
    } catch (e: Exception) {
        logService.analyticLog(
            tag,
            "measureDownloadSpeed_error",
            Bundle().apply {
                putString("url", url)
                putBoolean("isDirect", proxy == null)
                putString("error", e.message ?: "Unknown error")
                putString("errorType", e.javaClass.simpleName)
            })
        null
    } finally {
        // This runs on success and failure alike, so the connection is released either way.
        conn?.disconnect()
    }

}
