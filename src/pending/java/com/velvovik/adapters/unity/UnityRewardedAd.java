/*
 * Wraps a loaded Unity rewarded ad as mediation fullscreen content; it has the same shape as the
 * interstitial wrapper plus a reward event. Expiry is registered at construction, and showScreen
 * starts playback on the activity that the listener finds. Start, completion, reward, click,
 * failure and expiry callbacks go to the current mediation listener when one is set.
 */
package com.velvovik.adapters.unity;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.mediation.api.AdContentListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.ScreenAdContent;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.RewardedShowListener;
import com.unity3d.ads.ShowConfiguration;
import com.unity3d.ads.ShowFinishState;
import com.unity3d.ads.UnityAdsError;

public final class UnityRewardedAd extends AdContent implements ScreenAdContent, RewardedShowListener,
        AdExpiredListener {

    public final RewardedAd rewarded;

    public UnityRewardedAd(RewardedAd ad) {
        this.rewarded = ad;
        ad.setOnAdExpired(this);
    }

    @Override
    public void showScreen(AdContentListener listener) {
        Activity activity = listener.findActivity(this);
        // If no activity is found, nothing is shown and no failure is reported.
        if (activity == null) return;
        ShowConfiguration config = new ShowConfiguration.Builder().build();
        rewarded.show(activity, config, this);
    }

    @Override
    public void onStarted(Object adObject) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    @Override
    public void onCompleted(Object adObject, ShowFinishState showFinishState) {
        AdContentListener listener = getListener();
        if (listener != null) {
            // Completion maps to a dismissal whatever the finish state is; the reward is reported
            // only through onRewarded.
            listener.onAdDismissed(this);
        }
    }

    @Override
    public void onAdExpired(Object adObject) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdExpired(this);
        }
    }

    @Override
    public void onRewarded(RewardedAd ad) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onUserEarnedReward(this);
        }
    }

    @Override
    public void onClicked(Object adObject) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onFailed(Object adObject, UnityAdsError error) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(AdUtils.mapUnityAdsError(error), this);
        }
    }
}
