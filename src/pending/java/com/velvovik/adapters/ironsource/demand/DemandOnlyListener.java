/*
 * Acts as the single ironSource demand-only listener for interstitials and rewarded videos and
 * keeps the registry of live DemandOnlyAd objects keyed by instance ID. loadAd rejects an ID
 * already in the map, registers a new ad, then installs this listener and starts the SDK load.
 * Each callback finds its ad by instance ID. Close, load failure and show failure remove the
 * entry, freeing the ID for a new load, while ready, opened, clicked and reward events only look
 * it up. Rewarded-video callbacks reuse the interstitial handlers, since both formats share the
 * same map and reporting.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.AbstractAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.ScreenAdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdError2;
import unnamed.FocusHelper;

public final class DemandOnlyListener implements ISDemandOnlyInterstitialListener, ISDemandOnlyRewardedVideoListener {

    /**
     * Shared instance passed to every IronSource demand-only listener setter in this package.
     */
    public final static DemandOnlyListener instance = new DemandOnlyListener();

    /**
     * Keyed by instance ID and holds at most one ad per ID, so only one demand-only ad per ID can
     * be live at a time.
     */
    public final static ConcurrentHashMap<String, DemandOnlyAd> adsByInstanceId = new ConcurrentHashMap<>();

    public static DemandOnlyAd loadAd(ScreenAdRequest request) {
        AdContentRequest requestImpl = (AdContentRequest) request;
        // A second request for an ID still in the map fails immediately, e.g. loading ID "a" again
        // before the first ad for "a" has closed or failed.
        if (adsByInstanceId.containsKey(requestImpl.unitId)) {
            requestImpl.onAdFailedToLoad(new AdError2("The instance ID is already used"));
            return null;
        }

        Activity activity = ((AbstractAd) request).getActivity();
        if (activity == null) {
            requestImpl.onAdFailedToLoad(new AdError2("The activity is not available"));
            return null;
        }

        DemandOnlyAd ad = new DemandOnlyAd(request);
        // The ad is registered before the SDK load starts, so a ready or failure callback for this
        // ID can find it.
        adsByInstanceId.put(requestImpl.unitId, ad);

        String unitId = requestImpl.unitId;
        ad.setUnitId(unitId);

        if (ad.rewarded) {
            // The listener is set again on each load, so events for this format are routed here
            // even if another listener was installed in between.
            IronSource.setISDemandOnlyRewardedVideoListener(instance);
            IronSource.loadISDemandOnlyRewardedVideo(activity, unitId);
        } else {
            IronSource.setISDemandOnlyInterstitialListener(instance);
            IronSource.loadISDemandOnlyInterstitial(activity, unitId);
        }

        return ad;
    }

    @Override
    public final void onInterstitialAdClicked(String instanceId) {
        DemandOnlyAd ad = adsByInstanceId.get(instanceId);
        if (ad != null) {
            com.velvovik.mediation.api.AdAgent listener = ad.getListener();
            if (listener != null) listener.onAdClicked(ad);
        }
    }

    @Override
    public final void onInterstitialAdClosed(String instanceId) {
        DemandOnlyAd ad = (DemandOnlyAd) FocusHelper.asMutableMap(adsByInstanceId).remove(instanceId);
        if (ad != null) {
            com.velvovik.mediation.api.AdAgent listener = ad.getListener();
            if (listener != null) listener.onAdDismissed(ad);
        }
    }

    @Override
    public final void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
        DemandOnlyAd ad = (DemandOnlyAd) FocusHelper.asMutableMap(adsByInstanceId).remove(instanceId);
        // Callbacks for IDs not in the map, such as ones already closed or failed, are ignored.
        if (ad == null) return;

        ScreenAdRequest callback = ad.loadCallback;
        if (callback != null) {
            AdError2 errorCAS;
            if (error != null) {
                errorCAS = AdUtils.mapIronSourceError(error);
            } else {
                // A missing SDK error on load is reported as INTERNAL_ERROR; the show-failure
                // handler uses NOT_READY instead.
                errorCAS = AdError2.INTERNAL_ERROR;
            }
            ((AdContentRequest) callback).onAdFailedToLoad(errorCAS);
        }
        ad.loadCallback = null;
    }

    @Override
    public final void onInterstitialAdOpened(String instanceId) {
        DemandOnlyAd ad = adsByInstanceId.get(instanceId);
        if (ad != null) {
            com.velvovik.mediation.api.AdAgent listener = ad.getListener();
            if (listener != null) listener.onAdShown(ad);
        }
    }

    @Override
    public final void onInterstitialAdReady(String instanceId) {
        DemandOnlyAd ad = adsByInstanceId.get(instanceId);
        // Unlike a load failure, a ready ad stays registered, so show and later events can still
        // find it.
        if (ad == null) return;

        ScreenAdRequest callback = ad.loadCallback;
        if (callback != null) callback.onAdLoaded(ad);
        // Clearing the callback makes the load result one-shot for the request.
        ad.loadCallback = null;
    }

    @Override
    public final void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
        DemandOnlyAd ad = (DemandOnlyAd) FocusHelper.asMutableMap(adsByInstanceId).remove(instanceId);
        if (ad != null) {
            com.velvovik.mediation.api.AdAgent listener = ad.getListener();
            if (listener != null) {
                AdError2 errorCAS;
                if (error != null) {
                    errorCAS = AdUtils.mapIronSourceError(error);
                } else {
                    errorCAS = AdError2.NOT_READY;
                }
                listener.onAdFailedToShow(errorCAS, ad);
            }
        }
    }

    @Override
    public final void onRewardedVideoAdClicked(String instanceId) {
        onInterstitialAdClicked(instanceId);
    }

    @Override
    public final void onRewardedVideoAdClosed(String instanceId) {
        onInterstitialAdClosed(instanceId);
    }

    @Override
    public final void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
        onInterstitialAdLoadFailed(instanceId, error);
    }

    @Override
    public final void onRewardedVideoAdLoadSuccess(String instanceId) {
        onInterstitialAdReady(instanceId);
    }

    @Override
    public final void onRewardedVideoAdOpened(String instanceId) {
        onInterstitialAdOpened(instanceId);
    }

    @Override
    public final void onRewardedVideoAdRewarded(String instanceId) {
        // The reward is reported while the entry stays in the map; only the close callback removes
        // it.
        DemandOnlyAd ad = adsByInstanceId.get(instanceId);
        if (ad != null) {
            com.velvovik.mediation.api.AdAgent listener = ad.getListener();
            if (listener != null) listener.onUserEarnedReward(ad);
        }
    }

    @Override
    public final void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
        onInterstitialAdShowFailed(instanceId, error);
    }
}
