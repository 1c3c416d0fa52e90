/*
 * Adapts per-placement ad callbacks to the mediation rewarded listener. Each event is forwarded
 * only when its placement id matches the one given at construction, so events for other placements
 * are ignored.
 */
package com.yandex.mobile.ads.mediation.dravivan

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

internal class DravivanRewardedListener(
    private val placementId: String,
    private val listener: MediatedRewardedAdapterListener,
) : DravivanAdCallbackBase,
    DravivanRewardedCallback {

    override fun onAdLoaded(placementId: String) {
        if (this.placementId == placementId) {
            listener.onRewardedAdLoaded()
        }
    }

    override fun onAdShown(placementId: String) {
        if (this.placementId == placementId) {
            listener.onRewardedAdShown()
        }
    }

    override fun onRewarded(placementId: String) {
        if (this.placementId == placementId) {
            // No reward details reach the listener; null is passed instead.
            listener.onRewarded(null)
        }
    }

    override fun onAdClicked(placementId: String) {
        if (this.placementId == placementId) {
            listener.onRewardedAdClicked()
            // A click is reported twice, first as a click and then as leaving the application.
            listener.onRewardedAdLeftApplication()
        }
    }

    override fun onAdDismissed(placementId: String) {
        if (this.placementId == placementId) {
            listener.onRewardedAdDismissed()
        }
    }

    override fun onAdFailedToLoad(placementId: String, error: MediatedAdRequestError) {
        if (this.placementId == placementId) {
            listener.onRewardedAdFailedToLoad(error)
        }
    }
}
