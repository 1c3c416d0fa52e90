// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import com.yandex.mobile.ads.StandIn;

/** A stand-in ad: show() reports shown and impression, its reward after StandIn.showMillis, and dismissed a while later; it draws nothing. */
public class RewardedAd {
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        StandIn.post(() -> {
            RewardedAdEventListener listener = this.listener;
            if (listener == null) return;
            listener.onAdShown();
            listener.onAdImpression(null);
        });
        StandIn.postDelayed(() -> {
            RewardedAdEventListener listener = this.listener;
            if (listener == null) return;
            if (StandIn.reward) listener.onRewarded(new Reward(1, "reward"));
        }, StandIn.showMillis);
        // The viewer closes the ad some time after its reward, as a person would.
        StandIn.postDelayed(() -> {
            RewardedAdEventListener listener = this.listener;
            if (listener == null) return;
            listener.onAdDismissed();
        }, 2 * StandIn.showMillis);
    }
}
