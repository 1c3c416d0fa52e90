// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import com.yandex.mobile.ads.StandIn;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        StandIn.post(() -> {
            AppOpenAdLoadListener listener = this.listener;
            if (listener == null) return;
            if (StandIn.fill) listener.onAdLoaded(new AppOpenAd());
            else listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill (stand-in)"));
        });
    }
}
