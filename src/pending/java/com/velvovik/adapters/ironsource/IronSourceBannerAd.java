/*
 * Adapts a LevelPlay banner view to the mediation BannerAd contract: createView hands out
 * bannerView, the LevelPlay load callbacks settle the pending loadRequest, and click,
 * display-failure and impression events go to the current AdListener. loadRequest is state shared
 * by the two load callbacks. Whichever of onAdLoaded or onAdLoadFailed runs first takes it and
 * clears it, so later load callbacks return early. On success, the info from
 * IronSourceAdRegistry.applyCoreAd is kept in adInfo for impression data. On failure, the pending
 * bid stored under the request's sourceId is removed and settled before the request fails.
 */
package com.velvovik.adapters.ironsource;

import android.view.View;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.ironsource.core.IronSourceAdRegistry;
import com.velvovik.adapters.ironsource.core.PendingBid;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.api.AdListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.AdInfo;
import com.velvovik.mediation.core.BannerAd;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public final class IronSourceBannerAd
        extends MediationAd
        implements BannerAd, AdContent, LevelPlayBannerAdViewListener, LevelPlayImpressionDataListener {

    /**
     * Not assigned in this class; createView returns whatever it holds and destroy calls destroy
     * on it.
     */
    public LevelPlayBannerAdView bannerView;
    public AdInfo adInfo;

    /**
     * Non-null only until the first load callback claims it, which makes the load result one-shot.
     */
    public BannerAdRequest loadRequest;

    @Override
    public View createView(BannerAdRequest loadInfo,
                           AdListener listener) {
        // Both arguments are ignored; every call returns the same view.
        return bannerView;
    }

    @Override
    public final void destroy() {
        // Base cleanup runs first, then adInfo is dropped and the LevelPlay view is destroyed.
        super.destroy();
        adInfo = null;
        bannerView.destroy();
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        AdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdInfo levelPlayAdInfo,
                                  LevelPlayAdError levelPlayAdError) {
        AdListener listener = getListener();
        if (listener != null) {
            // AdUtils.mapLevelPlayError turns the LevelPlay error into the mediation error passed
            // on.
            listener.onAdFailedToShow(AdUtils.mapLevelPlayError(levelPlayAdError), this);
        }
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        BannerAdRequest loadInfo = loadRequest;
        if (loadInfo == null) return;
        // Cleared before any notification, so a repeated or late load callback stops at the null
        // check above.
        loadRequest = null;
        // The cast requires the request to be an AdContentRequest, which carries sourceId and
        // onFailure.
        AdContentRequest request = (AdContentRequest) loadInfo;
        // Release the pending bid registered for this unit
        PendingBid pendingBid = (PendingBid) IronSourceAdRegistry.pendingBids.remove(request.sourceId);
        if (pendingBid != null) {
            // The bid is settled before the request is failed.
            pendingBid.onBidResult(0.0, 33);
        }
        request.onFailure(AdUtils.mapLevelPlayError(levelPlayAdError));
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        BannerAdRequest loadInfo = loadRequest;
        if (loadInfo == null) return;
        loadRequest = null;
        // adInfo is stored before onBannerLoaded, so impression data arriving later has an info
        // object to update.
        adInfo = IronSourceAdRegistry.applyCoreAd(this, loadInfo, levelPlayAdInfo);

        ((BannerContentRequest) loadInfo).onBannerLoaded(this, null);
    }

    @Override
    public void onImpressionSuccess(LevelPlayImpressionData impressionData) {
        // Impression data is merged into adInfo through AdUtils.
        AdUtils.applyImpressionData(this, impressionData, adInfo);
    }
}
