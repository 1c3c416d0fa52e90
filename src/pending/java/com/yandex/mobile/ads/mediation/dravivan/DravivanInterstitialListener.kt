/*
 * Adapts per-placement ad callbacks to the mediation interstitial listener. Each event is
 * forwarded only when its placement id equals the one given at construction, so this instance
 * ignores events meant for other placements.
 */
package com.yandex.mobile.ads.mediation.dravivan

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter

internal class DravivanInterstitialListener(
    private val placementId: String,
    private val listener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
) : DravivanAdCallbackBase,
    DravivanInterstitialCallback {

    override fun onAdLoaded(placementId: String) {
        if (this.placementId == placementId) {
            listener.onInterstitialLoaded()
        }
    }

    override fun onAdShown(placementId: String) {
        if (this.placementId == placementId) {
            listener.onInterstitialShown()
        }
    }

    override fun onAdClicked(placementId: String) {
        if (this.placementId == placementId) {
            // A click is reported twice, first as a click and then as leaving the application, in
            // that order.
            listener.onInterstitialClicked()
            listener.onInterstitialLeftApplication()
        }
    }

    override fun onAdDismissed(placementId: String) {
        if (this.placementId == placementId) {
            listener.onInterstitialDismissed()
        }
    }

    override fun onAdFailedToLoad(placementId: String, error: MediatedAdRequestError) {
        if (this.placementId == placementId) {
            // The error is passed on unchanged.
            listener.onInterstitialFailedToLoad(error)
        }
    }
}
