/*
 * Extends the base MRAID JavaScript interface for a WebView so that creatives asking for their
 * placement type get interstitial.
 */
package com.solrivia.mobile.interstitialads

import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.solrivia.mobile.ads.BaseMraidJsInterface

class InterstitialMraidJsInterface(webView: WebView) : BaseMraidJsInterface(webView) {
    @JavascriptInterface
    override fun getPlacementType(): String {
        return "interstitial"
    }
}
