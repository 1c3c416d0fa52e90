/*
 * Handles a click in a banner's web-view scene. The click manager decides whether the URL may
 * open, and a blocked click is only logged. An allowed click is logged, passed to the publisher's
 * callback, then reported to the service.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.blockedClickDetail
import com.solrivia.mobile.ads.AdService
import com.solrivia.mobile.ads.scene.WebViewScene
import com.solrivia.mobile.interstitialads.rethrowToHost

import java.util.concurrent.CancellationException

private suspend fun handleAdClick(
    view: BannerView,
    url: String,
    scene: WebViewScene,
    service: AdService?,
    ts: Long,
    sceneIndex: Int
) {
    // A denied click returns here, so no click log and no click callbacks follow.
    val allowed = view.clickManager.processClick(url, scene.clickBrowser)
    if (!allowed) {
        service?.sendLog("ad-navigation-blocked", null, null, ts, blockedClickDetail(url))
        return
    }
    service?.sendLog("click", null, null, ts, null)
    // A throwing publisher onClicked is logged and handed to the host;
    // cancellation of this click coroutine keeps unwinding.
    try {
        view.onClicked?.invoke()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (callbackError: Throwable) {
        view.flowLog(
            "publisher-callback-threw",
            "onClicked: ${callbackError.message}"
        )
        rethrowToHost(callbackError)
    }
    // Scene-level and ad-level click reports come after the publisher callback; a null service
    // skips both.
    service?.onSceneClick(sceneIndex, url)
    service?.onAdClick()
}
