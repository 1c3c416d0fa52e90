/*
 * Adapts an ironSource ads banner to the mediation BannerAd interface and receives both load
 * results and view events. On a successful load it keeps the returned BannerAdView, subscribes
 * itself to the view's events, records the creative ID and reports the load once through
 * loadCallback. A failure maps the SDK error and reports it once the same way. Clicks and
 * impressions go to the listener returned by getListener.
 */
package com.velvovik.adapters.ironsource.demand;

import android.view.View;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.AdInstance;
import com.velvovik.mediation.core.BannerAd;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.banner.BannerAdLoaderListener;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.banner.BannerAdViewListener;

import unnamed.AdError2;

public final class IronSourceBanner extends MediationAd implements BannerAd, AdInstance,
        BannerAdLoaderListener, BannerAdViewListener {

    public BannerAdRequest loadCallback;
    public BannerAdView bannerView;

    // Start ad lifecycle

    @Override
    public final View createView(BannerAdRequest bridge,
                                 com.velvovik.mediation.api.AdAgent agent) {
        // Null until a load succeeds, and null again after destroy.
        return bannerView;
    }

    @Override
    public final void destroy() {
        super.destroy();

        BannerAdView banner = bannerView;
        if (banner != null) {
            // Dropping the view reference and its listener stops further view events from reaching
            // this object.
            bannerView = null;
            banner.setListener(null);
        }
    }

    // End ad lifecycle

    @Override
    public final void onBannerAdClicked(BannerAdView adView) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        BannerAdRequest callback = loadCallback;
        if (callback != null) {
            AdError2 error = AdUtils.mapIronSourceError(ironSourceError);
            ((AdContentRequest) callback).onAdFailedToLoad(error);
        }
        // Cleared so the request hears only one load result.
        loadCallback = null;
    }

    @Override
    public final void onBannerAdLoaded(BannerAdView adView) {
        bannerView = adView;
        // Only the loaded view gets this object as its listener, so click and shown events can
        // start only after this point.
        adView.setListener(this);
        setCreativeId(adView.getAdInfo().getAdId());
        BannerAdRequest callback = loadCallback;
        if (callback != null) {
            ((BannerAdSettings) callback).onBannerLoaded(this, null);
        }
        loadCallback = null;
    }

    @Override
    public final void onBannerAdShown(BannerAdView adView) {
        com.velvovik.mediation.api.AdAgent listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }
}
