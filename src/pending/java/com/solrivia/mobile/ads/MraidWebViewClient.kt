/*
 * Intercepts web view requests whose lowercased last path segment is mraid.js. The first such
 * request gets a JavaScript body that assigns window.MRAID_ENV from the MraidEnv values and
 * constants, followed by the supplied script, and fires onMraidScriptInjected. Later matching
 * requests get an empty script, and every other request goes to AdWebViewClient.
 */
package com.solrivia.mobile.ads

import android.net.Uri
import android.util.Log
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.solrivia.mobile.SDK_VERSION
import com.solrivia.mobile.ads.mraid.MraidEnv
import java.io.ByteArrayInputStream

/**
 * Serves the SDK-provided `mraid.js` to the web view when the creative requests it.
 */
class MraidWebViewClient(
    env: MraidEnv,
    private val mraidScript: String,
    timeoutMsec: Long? = null,
) : AdWebViewClient(timeoutMsec) {

    /**
     * Set on the first match and never reset, so repeated mraid.js requests for this client's
     * lifetime get the empty body.
     */
    private var mraidServed = false

    var onMraidScriptInjected: (() -> Unit)? = null

    /**
     * appId and ifa are placed inside quoted strings, while limitAdTracking and coppa are inserted
     * as bare JavaScript literals.
     */
    private val windowMraidEnv by lazy {
        "window.MRAID_ENV = " +
                "{version: \"$MRAID_VERSION\"," +
                "sdk: \"$SDK_NAME\"," +
                "sdkVersion: \"${SDK_VERSION}\"," +
                "appId: \"${env.appId}\"," +
                "ifa: \"${env.ifa}\"," +
                "limitAdTracking: ${env.limitAdTracking}," +
                "coppa: ${env.coppa}};"
    }

    private val mraidInjectionJavascript by lazy {
        "javascript:$windowMraidEnv$mraidScript"
    }

    private fun createMraidInjectionResponse(): WebResourceResponse? {
        if (mraidInjectionJavascript.isNotEmpty()) {
            // Fires while building the response, before the web view has run the script.
            onMraidScriptInjected?.invoke()

            val input = ByteArrayInputStream(mraidInjectionJavascript.toByteArray(Charsets.UTF_8))
            return WebResourceResponse("text/javascript", "UTF-8", input)
        } else {
            Log.e(TAG, "Failed to inject mraid.js into twoPart mraid webview")

            return null
        }
    }

    private fun emptyScriptResponse() = WebResourceResponse(
        "text/javascript", "UTF-8", ByteArrayInputStream(ByteArray(0))
    )

    private fun matchesInjectionUrl(url: String): Boolean {
        // Lowercasing makes the match case-insensitive; e.g. ".../MRAID.JS?v=2" yields the segment
        // "mraid.js", because the query is not part of the path.
        val lower = url.lowercase()
        val lastPathSegment = Uri.parse(lower).lastPathSegment
        return MRAID_JS == lastPathSegment
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (url != null && matchesInjectionUrl(url)) {
            return if (mraidServed) emptyScriptResponse() else {
                mraidServed = true
                createMraidInjectionResponse()
            }
        }

        return super.shouldInterceptRequest(view, url)
    }

    companion object {
        private const val TAG = "MraidWebViewClient"
        private const val MRAID_JS = "mraid.js"

        private const val MRAID_VERSION = "3.0"
        private const val SDK_NAME = "solrivia"

    }
}
