// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import com.yandex.mobile.ads.StandIn;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        StandIn.post(() -> {
            InterstitialAdLoadListener listener = this.listener;
            if (listener == null) return;
            if (StandIn.fill) listener.onAdLoaded(new InterstitialAd());
            else listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill (stand-in)"));
        });
    }
}
