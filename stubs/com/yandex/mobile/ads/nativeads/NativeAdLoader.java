// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import com.yandex.mobile.ads.StandIn;
import com.yandex.mobile.ads.common.AdRequestError;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        StandIn.post(() -> {
            NativeAdLoadListener listener = this.listener;
            if (listener == null) return;
            if (StandIn.fill) listener.onAdLoaded(new NativeAd());
            else listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill (stand-in)"));
        });
    }
}
