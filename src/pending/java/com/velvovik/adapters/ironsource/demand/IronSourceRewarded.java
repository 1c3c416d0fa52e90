/*
 * Adapts an ironSource ads rewarded ad to the mediation ScreenAd interface. Loader callbacks keep
 * the loaded RewardedAd, record its creative ID and report the load once through loadCallback.
 * showScreen shows the stored ad when it is ready and the agent can supply an activity. Display
 * events, including the reward, are forwarded to the listener returned by getListener. isExpired
 * also treats a missing or not-ready ad as expired, so availability follows the SDK's own ready
 * state.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.AdInstance;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.mediation.core.ScreenAd;
import com.velvovik.mediation.core.ScreenAdRequest;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.ironsourceads.rewarded.RewardedAdListener;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoaderListener;

import unnamed.AdError2;

public final class IronSourceRewarded extends MediationAd implements ScreenAd, AdInstance,
        RewardedAdLoaderListener, RewardedAdListener {

    public RewardedAdRequest loadCallback;
    public RewardedAd rewardedAd;

    // Start ad lifecycle

    @Override
    public final boolean isExpired() {
        RewardedAd impl = rewardedAd;
        // Example: a loaded ad whose isReadyToShow turns false counts as expired even when the
        // base check passes, and after destroy the null field makes it expired too.
        return super.isExpired() || impl == null || !impl.isReadyToShow();
    }

    @Override
    public final void destroy() {
        super.destroy();

        RewardedAd impl = rewardedAd;
        if (impl != null) {
            rewardedAd = null;
            // Detaching the listener stops reward and dismiss events from reaching a destroyed ad.
            impl.setListener(null);
        }
    }


    // End ad lifecycle

    @Override
    public final void onRewardedAdClicked(RewardedAd ad) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onRewardedAdDismissed(RewardedAd ad) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdDismissed(this);
    }

    @Override
    public final void onRewardedAdFailedToShow(RewardedAd ad, IronSourceError ironSourceError) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) {
            AdError2 error = AdUtils.mapIronSourceError(ironSourceError);
            listener.onAdFailedToShow(error, this);
        }
    }

    @Override
    public final void onRewardedAdLoadFailed(IronSourceError ironSourceError) {
        RewardedAdRequest callback = loadCallback;
        if (callback != null) {
            AdError2 error = AdUtils.mapIronSourceError(ironSourceError);
            ((AdContentRequest) callback).onAdFailedToLoad(error);
        }
        // Cleared so the request hears only one load result.
        loadCallback = null;
    }

    @Override
    public final void onRewardedAdLoaded(RewardedAd ad) {
        rewardedAd = ad;
        setCreativeId(ad.getAdInfo().getAdId());
        ScreenAdRequest callback = loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        loadCallback = null;
    }

    @Override
    public final void onRewardedAdShown(RewardedAd ad) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    @Override
    public final void onUserEarnedReward(RewardedAd ad) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        // The reward is forwarded as its own event, separate from onAdDismissed.
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public final void showScreen(com.velvovik.mediation.api.AdAgent listener) {
        RewardedAd ad = rewardedAd;
        if (ad != null && ad.isReadyToShow()) {
            Activity activity = listener.findActivity(this);
            if (activity == null) {
                // Returns without showing or reporting when the agent finds no activity.
                return;
            }

            ad.setListener(this);
            ad.show(activity);
            listener.onAdShowRequested(this);
            return;
        }
        // Reached when no ad was loaded, the ad was destroyed, or the SDK says it is not ready.
        listener.onAdFailedToShow(AdError2.NOT_READY, this);
    }
}
