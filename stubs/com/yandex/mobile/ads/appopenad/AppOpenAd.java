// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import com.yandex.mobile.ads.StandIn;

/** A stand-in ad: show() reports shown, impressionAppOpenAd and, after StandIn.showMillis, dismissed; it draws nothing. */
public class AppOpenAd {
    private AppOpenAdEventListener listener;

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        StandIn.post(() -> {
            AppOpenAdEventListener listener = this.listener;
            if (listener == null) return;
            listener.onAdShown();
            listener.onAdImpression(null);
        });
        StandIn.postDelayed(() -> {
            AppOpenAdEventListener listener = this.listener;
            if (listener == null) return;
            listener.onAdDismissed();
        }, StandIn.showMillis);
    }
}
