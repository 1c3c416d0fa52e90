/*
 * Wraps a LevelPlay rewarded ad. The constructor registers the request with IronSourceAdRegistry,
 * creates the LevelPlayRewardedAd for the request's sourceId, with a bid floor when costPerMille
 * is above 0.009, wires this object as its listeners and starts loading. The first load callback
 * settles loadRequest: onAdLoaded reports success with the adInfo built by the registry, while
 * onAdLoadFailed settles any pending bid and then fails the request. showScreen adds a global
 * impression listener, reports onAdShowing and shows the ad, and destroy removes that listener.
 * Clicks, closes, display failures and rewards reach the current AdListener, and onAdRewarded
 * reports only that a reward was earned.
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
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

public final class IronSourceRewardedAd
        extends MediationAd
        implements AdContent, ScreenAd, LevelPlayRewardedAdListener, LevelPlayImpressionDataListener {

    /**
     * Created once in the constructor and never replaced.
     */
    public final LevelPlayRewardedAd rewardedAd;

    public AdInfo adInfo;
    /**
     * Set by the constructor; each load callback clears it, so only the first one settles the
     * request.
     */
    public ScreenAdRequest loadRequest;

    public IronSourceRewardedAd(ScreenAdRequest loadInfo) {
        super();
        // Assigned before loadAd so the callbacks find it.
        loadRequest = loadInfo;
        IronSourceAdRegistry.registerAdapter(loadInfo);
        AdContentRequest request = (AdContentRequest) loadInfo;
        String unitId = request.sourceId;
        // A bid floor is only passed when one is set
        if (request.costPerMille > 0.009) {
            LevelPlayRewardedAd.Config config = new LevelPlayRewardedAd.Config.Builder()
                    .setBidFloor(request.costPerMille)
                    .build();
            rewardedAd = new LevelPlayRewardedAd(unitId, config);
        } else {
            rewardedAd = new LevelPlayRewardedAd(unitId);
        }
        // Listeners are attached before loadAd so no callback is missed.
        rewardedAd.setListener(this);
        rewardedAd.setImpressionDataListener(this);
        rewardedAd.loadAd();
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Removes the listener that showScreen added globally.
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
        // Merges the changed LevelPlay info into the stored adInfo.
        AdUtils.applyAdInfo(this, levelPlayAdInfo, adInfo);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        ScreenAdRequest loadInfo = loadRequest;
        // Only the first failure reaches the request, because it is cleared right after.
        if (loadInfo != null) {
            AdContentRequest request = (AdContentRequest) loadInfo;
            // Release the pending bid registered for this unit, settled with price 0 and code 33
            PendingBid pendingBid = (PendingBid) IronSourceAdRegistry.pendingBids.remove(request.sourceId);
            if (pendingBid != null) {
                pendingBid.onBidResult(0.0, 33);
            }
            request.onFailure(AdUtils.mapLevelPlayError(levelPlayAdError));
        }
        // Unlike onAdLoaded, the field is cleared only after onFailure returns, so code run inside
        // onFailure still sees the request.
        loadRequest = null;
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        ScreenAdRequest loadInfo = loadRequest;
        if (loadInfo == null) return;
        loadRequest = null;
        // adInfo is filled before onSuccess so the caller sees it.
        adInfo = IronSourceAdRegistry.applyCoreAd(this, loadInfo, levelPlayAdInfo);

        loadInfo.onSuccess(this);
    }

    @Override
    public void onAdRewarded(LevelPlayReward levelPlayReward,
                             LevelPlayAdInfo levelPlayAdInfo) {
        AdListener listener = getListener();
        // The LevelPlayReward's content is not passed on; the listener learns only that a reward
        // was earned.
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public void onImpressionSuccess(LevelPlayImpressionData impressionData) {
        // Impression data updates adInfo through AdUtils.
        AdUtils.applyImpressionData(this, impressionData, adInfo);
    }

    @Override
    public final void showScreen(AdListener listener) {
        Activity activity = listener.getActivity(this);
        // With no activity, the method returns before any listener registration or callback.
        if (activity == null) return;

        // Registered only when the ad is shown; destroy removes it.
        LevelPlay.addImpressionDataListener(this);
        listener.onAdShowing(this);

        String placementName = null;
        try {
            // A Throwable from getPlacementName is swallowed, and the ad is shown with a null
            // placement.
            placementName = listener.getPlacementName();
        } catch (Throwable ignored) {
        }
        rewardedAd.showAd(activity, placementName);
    }
}
