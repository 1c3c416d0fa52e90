/*
 * Reports whether a GET to a fixed HTTPS address returns any body, with a one-second connect
 * timeout; a null URL, a non-HTTPS connection or any exception, which is logged, gives false.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.util.Log
import com.lordavex.common.createAndResolveURL
import java.util.Scanner
import javax.net.ssl.HttpsURLConnection

class InternetChecker() {
    private val TAG = "InternetChecker"

    fun hasInternet(log: (String, String) -> Unit): Boolean {
        val url = createAndResolveURL("https://www.google.com/", log) ?: return false
        val connection = url.openConnection() as? HttpsURLConnection ?: return false
        connection.requestMethod = "GET"
        connection.connectTimeout = 1000
        return runCatching {
            Scanner(connection.inputStream).run {
                // The \A delimiter makes next() read the whole stream as one token.
                useDelimiter("\\A")
                hasNext().also { if (it) next() }
            }
        }.onFailure {
            Log.e(TAG, "connection error", it)
        }.getOrDefault(false)
            .also { connection.disconnect() }
    }
}
