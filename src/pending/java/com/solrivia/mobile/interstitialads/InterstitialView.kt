/*
 * Fullscreen ad view that can also stack an AdChoices overlay WebView on top of the ad. When
 * openAdChoices is called, the overlay loads the given URL, and it is removed and destroyed when
 * its page sends a close message or the view leaves the window. The overlay page talks back
 * through a bridge object that parses JSON messages. Malformed messages are reported as rejects,
 * and throwables from opening the sheet or handling a message are reported instead of propagating.
 */
package com.solrivia.mobile.interstitialads

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import com.solrivia.mobile.ads.AdView
import com.solrivia.mobile.ads.BridgeRejectReporter
import com.solrivia.mobile.ads.WebViewChannel
import com.solrivia.mobile.ads.scene.WebViewScene
import com.solrivia.mobile.js.modules.reportBridgeModuleCrash

import org.json.JSONException
import org.json.JSONObject

class InterstitialView(context: Context, scene: WebViewScene, webViewChannel: WebViewChannel) :
    AdView(
        context,
        scene,
        webViewChannel,
        isFullscreen = true,
        jsInterfaceFactory = { view: WebView -> InterstitialMraidJsInterface(view) },
    ) {

    // Non-null only while an overlay is attached, and serves as the single-instance guard.
    private var adChoicesSheet: WebView? = null

    private fun closeAdChoicesSheet() {
        adChoicesSheet?.let { wv ->
            removeView(wv)
            wv.destroy()
        }
        adChoicesSheet = null
    }

    private fun openAdChoicesSheet(url: String) {
        // Repeated calls while a sheet is open are ignored, so at most one overlay exists.
        if (adChoicesSheet != null) return
        try {
            val wv = WebView(context)
            // A transparent background lets the ad show through until the page paints.
            wv.setBackgroundColor(0)
            wv.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // The bridge may call back off the main thread, so closing is posted.
            wv.addJavascriptInterface(AdChoicesBridge { post { closeAdChoicesSheet() } }, "solriviaAdChoices")
            wv.loadUrl(url)
            addView(wv, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            ))
            // Keeps the sheet above the ad's other children.
            wv.bringToFront()
            adChoicesSheet = wv
        } catch (t: Throwable) {
            reportBridgeModuleCrash("adChoicesSheet", t, null)
        }
    }

    override fun onDetachedFromWindow() {
        // Removes and destroys the overlay WebView before the base class handles detachment.
        closeAdChoicesSheet()
        super.onDetachedFromWindow()
    }

    override fun openAdChoices(url: String) {
        openAdChoicesSheet(url)
    }

    /** JS bridge for the AdChoices overlay WebView. */
    private class AdChoicesBridge(private val onClose: () -> Unit) {
        private val rejectReporter = BridgeRejectReporter()

        @JavascriptInterface
        fun onMessage(json: String?) {
            // A null from the JavaScript side is rejected and not treated as a close.
            if (json == null) {
                rejectReporter.reject("adChoices message missing or not a string")
                return
            }
            try {
                // A parse failure returns early after a reject and never reaches the crash
                // reporter.
                val type = try {
                    JSONObject(json).optString("type")
                } catch (e: JSONException) {
                    rejectReporter.reject("adChoices message not JSON")
                    return
                }
                // Any other type, or none at all, is silently ignored.
                if (type == "adchoices:close") onClose()
            } catch (t: Throwable) {
                reportBridgeModuleCrash("adChoicesBridge.onMessage", t, null)
            }
        }
    }
}
