/*
 * Wraps a LevelPlay interstitial ad. The constructor registers the request with
 * IronSourceAdRegistry, builds the LevelPlayInterstitialAd for the request's sourceId, attaches
 * this object as its listener and starts loading at once. The first of onAdLoaded or
 * onAdLoadFailed takes loadRequest: it either reports success with the adInfo built by the
 * registry, or fails the request after settling any pending bid. showScreen adds this object as a
 * global LevelPlay impression listener, and destroy removes it. Clicks, closes and display
 * failures go to the current AdListener, and ad-info changes update adInfo.
 */
package com.velvovik.adapters.ironsource;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.ironsource.core.IronSourceAdRegistry;
import com.velvovik.adapters.ironsource.core.PendingBid;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.api.AdListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.AdInfo;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAd;
import com.velvovik.mediation.core.ScreenAdRequest;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public final class IronSourceInterstitialAd
        extends MediationAd
        implements ScreenAd, AdContent, LevelPlayInterstitialAdListener, LevelPlayImpressionDataListener {

    /**
     * Built once in the constructor and never replaced, so another load needs a new wrapper.
     */
    public final LevelPlayInterstitialAd interstitialAd;

    public AdInfo adInfo;
    /**
     * Set by the constructor and cleared by whichever load callback runs first.
     */
    public ScreenAdRequest loadRequest;

    public IronSourceInterstitialAd(ScreenAdRequest loadInfo) {
        super();
        // Set before loadAd so the load callbacks can find the request.
        loadRequest = loadInfo;
        IronSourceAdRegistry.registerAdapter(loadInfo);
        AdContentRequest request = (AdContentRequest) loadInfo;
        String unitId = request.sourceId;
        // A bid floor is only passed when one is set
        if (request.costPerMille > 0.009) {
            LevelPlayInterstitialAd.Config config = new LevelPlayInterstitialAd.Config.Builder()
                    .setBidFloor(request.costPerMille)
                    .build();
            interstitialAd = new LevelPlayInterstitialAd(unitId, config);
        } else {
            interstitialAd = new LevelPlayInterstitialAd(unitId);
        }
        // Listeners are attached before loadAd so that no load or impression callback can arrive
        // unheard.
        interstitialAd.setListener(this);
        interstitialAd.setImpressionDataListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Undoes the global registration made in showScreen.
        LevelPlay.removeImpressionDataListener(this);
        adInfo = null;
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        AdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
        AdListener listener = getListener();
        if (listener != null) listener.onAdClosed(this);
    }

    @Override
    public void onAdDisplayFailed(
            LevelPlayAdError levelPlayAdError,
            LevelPlayAdInfo levelPlayAdInfo) {
        AdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(AdUtils.mapLevelPlayError(levelPlayAdError), this);
        }
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
        // Refreshes the stored adInfo from the changed LevelPlay info.
        AdUtils.applyAdInfo(this, levelPlayAdInfo, adInfo);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        ScreenAdRequest loadInfo = loadRequest;
        if (loadInfo == null) return;
        // Cleared before notifying, so only the first load callback acts.
        loadRequest = null;
        AdContentRequest request = (AdContentRequest) loadInfo;
        // Release the pending bid registered for this unit
        PendingBid pendingBid = (PendingBid) IronSourceAdRegistry.pendingBids.remove(request.sourceId);
        if (pendingBid != null) {
            // The pending bid is settled before the request's failure is reported.
            pendingBid.onBidResult(0.0, 33);
        }
        request.onFailure(AdUtils.mapLevelPlayError(levelPlayAdError));
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        ScreenAdRequest loadInfo = loadRequest;
        if (loadInfo == null) return;
        loadRequest = null;
        // adInfo is built before onSuccess, so the caller already sees the filled info.
        adInfo = IronSourceAdRegistry.applyCoreAd(this, loadInfo, levelPlayAdInfo);

        loadInfo.onSuccess(this);
    }

    @Override
    public void onImpressionSuccess(LevelPlayImpressionData impressionData) {
        AdUtils.applyImpressionData(this, impressionData, adInfo);
    }

    @Override
    public final void showScreen(AdListener listener) {
        // Without an activity nothing is shown, and no listener callback fires.
        Activity activity = listener.getActivity(this);
        if (activity == null) return;

        // The global impression listener is added only here, at show time.
        LevelPlay.addImpressionDataListener(this);
        // onAdShowing is reported before showAd is called.
        listener.onAdShowing(this);

        String placementName = null;
        try {
            // Any Throwable from getPlacementName leaves placementName null, and the ad is still
            // shown.
            placementName = listener.getPlacementName();
        } catch (Throwable ignored) {
        }
        interstitialAd.showAd(activity, placementName);
    }
}
