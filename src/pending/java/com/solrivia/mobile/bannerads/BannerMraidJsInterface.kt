package com.solrivia.mobile.bannerads

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.solrivia.mobile.ads.BaseMraidJsInterface

/**
 * Banner MRAID JavaScript Interface
 * Provides MRAID API implementation for WebView in banner ads
 */
class BannerMraidJsInterface(webView: WebView) :
    BaseMraidJsInterface(webView) {

    /**
     * Gets the placement type: "inline" (banner, fixed in document flow)
     * @return The placement type
     */
    @JavascriptInterface
    override fun getPlacementType(): String = "inline"
}
