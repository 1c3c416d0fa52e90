/*
 * Checks connectivity by making a blocking HTTPS GET and reporting whether any response body could
 * be read; any failure yields false.
 */
package com.lordavex.fast.simplevpnpro.services

import android.util.Log

import java.net.URL
import java.util.Scanner

import javax.net.ssl.HttpsURLConnection

class InternetChecker {
    private val TAG = "InternetChecker"

    fun hasInternet(): Boolean {
        val url = URL("https://www.google.com/")
        val connection: HttpsURLConnection = url.openConnection() as HttpsURLConnection

        connection.requestMethod = "GET"
        // This limit covers only connecting. No read timeout is set, so reading the body may wait
        // longer.
        connection.connectTimeout = 1000

        try {
            val inputStream = connection.inputStream
            // The \A delimiter makes the whole body one token, so hasNext is true only for a
            // non-empty body.
            val scanner = Scanner(inputStream).useDelimiter("\\A")

            return scanner.hasNext().also {
                if (it) scanner.next()
            }
        } catch (e: Throwable) {
            // Any error, including a timeout, is only logged, and the method then returns false.
            Log.e(TAG, "connection error", e)
        } finally {
            connection.disconnect()
        }

        return false
    }
}
