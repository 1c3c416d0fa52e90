/*
 * Adapts an ironSource ads interstitial to the mediation ScreenAd interface. The loader callbacks
 * store the loaded InterstitialAd, record its creative ID and report the result once through
 * loadCallback. showScreen needs a stored ad that reports itself ready and an activity found by
 * the agent. It then subscribes this object to the ad's events and shows the ad, and click, shown,
 * dismiss and show-failure events are forwarded to the listener returned by getListener.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.AdInstance;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAd;
import com.velvovik.mediation.core.ScreenAdRequest;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.ironsourceads.interstitial.InterstitialAdListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoaderListener;

import unnamed.AdError2;

public final class IronSourceInterstitial extends MediationAd implements ScreenAd, AdInstance,
        InterstitialAdLoaderListener, InterstitialAdListener {

    public InterstitialAdRequest loadCallback;
    public InterstitialAd interstitialAd;

    // Start ad lifecycle
    @Override
    public final void destroy() {
        super.destroy();

        InterstitialAd impl = interstitialAd;
        if (impl != null) {
            // Clearing the field first makes a later showScreen report NOT_READY instead of
            // showing a destroyed ad.
            interstitialAd = null;
            impl.setListener(null);
        }
    }

    // End ad lifecycle

    @Override
    public final void onInterstitialAdClicked(InterstitialAd ad) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onInterstitialAdDismissed(InterstitialAd ad) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdDismissed(this);
    }

    @Override
    public final void onInterstitialAdFailedToShow(InterstitialAd ad,
                                                   IronSourceError ironSourceError) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) {
            AdError2 error = AdUtils.mapIronSourceError(ironSourceError);
            listener.onAdFailedToShow(error, this);
        }
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        InterstitialAdRequest callback = loadCallback;
        if (callback != null) {
            AdError2 error = AdUtils.mapIronSourceError(ironSourceError);
            ((AdContentRequest) callback).onAdFailedToLoad(error);
        }
        // Cleared so the request receives at most one load result; a later callback with no
        // request is dropped.
        loadCallback = null;
    }

    @Override
    public final void onInterstitialAdLoaded(InterstitialAd ad) {
        interstitialAd = ad;
        setCreativeId(ad.getAdInfo().getAdId());
        ScreenAdRequest callback = loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        loadCallback = null;
    }

    @Override
    public final void onInterstitialAdShown(InterstitialAd ad) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    @Override
    public final void showScreen(com.velvovik.mediation.api.AdAgent listener) {
        InterstitialAd ad = interstitialAd;
        // Both a stored ad and the SDK's ready check are required; if either is missing, the code
        // falls through to NOT_READY below.
        if (ad != null && ad.isReadyToShow()) {
            Activity activity = listener.findActivity(this);
            if (activity == null) {
                // With no activity, nothing is shown and no event is sent to the agent.
                return;
            }

            // The listener is attached just before show, so display events reach this object.
            ad.setListener(this);
            ad.show(activity);
            // onAdShowRequested follows the show call; shown or failure events arrive later
            // through the listener methods above.
            listener.onAdShowRequested(this);
            return;
        }
        listener.onAdFailedToShow(AdError2.NOT_READY, this);
    }
}
