/*
 * Loads and holds one ironSource demand-only banner for an instance ID and reports its events to
 * the mediation layer. The constructor builds the layout, subscribes itself as its listener and
 * starts loading at once, so load results may arrive any time after construction. Each SDK
 * callback is ignored unless its instance ID equals this unit's ID. Load success or failure is
 * reported once through loadCallback, which is then cleared, while clicks and impressions go to
 * the listener returned by getListener.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;
import android.view.View;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.BannerAd;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationUnitAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import unnamed.AdError2;
import unnamed.Checks;

public final class DemandOnlyBanner extends MediationUnitAd implements BannerAd, ISDemandOnlyBannerListener {

    public BannerAdRequest loadCallback;
    public final ISDemandOnlyBannerLayout bannerLayout;

    // Start ad lifecycle

    public DemandOnlyBanner(BannerAdRequest loadCallback, Activity activity) {
        super();

        this.loadCallback = loadCallback;
        BannerAdSettings requestCAS = (BannerAdSettings) loadCallback;
        byte size = requestCAS.sizeType;

        // sizeType 1 gives LARGE, 2 gives RECTANGLE, and any other value, such as 0, falls back to
        // the standard BANNER size.
        bannerLayout = IronSource.createBannerForDemandOnly(activity,
                size != 1 ? size != 2 ? ISBannerSize.BANNER : ISBannerSize.RECTANGLE : ISBannerSize.LARGE);
        bannerLayout.setLayoutParams(requestCAS.createLayoutParams());
        bannerLayout.setBannerDemandOnlyListener(this);
        AdContentRequest requestImpl = (AdContentRequest) loadCallback;
        // The unit ID must be set before loading, because every callback compares its instance ID
        // against getUnitId().
        setUnitId(requestImpl.unitId);
        IronSource.loadISDemandOnlyBanner(activity, bannerLayout, requestImpl.unitId);
    }

    @Override
    public final View createView(BannerAdRequest bridge,
                                 com.velvovik.mediation.api.AdAgent agent) {
        // Returns the layout built in the constructor, the same one passed to the SDK load call.
        return bannerLayout;
    }

    @Override
    public final void destroy() {
        super.destroy();
        ISDemandOnlyBannerLayout banner = bannerLayout;
        // Skips the SDK destroy call when the layout already reports itself destroyed or has no
        // banner view attached.
        if (!banner.isDestroyed() && banner.getBannerView() != null) {
            IronSource.destroyISDemandOnlyBanner(getUnitId());
        }
    }

    // End ad lifecycle

    @Override
    public final void onBannerAdLeftApplication(String instanceId) {

    }

    @Override
    public final void onBannerAdClicked(String instanceId) {
        if (Checks.areEqual(instanceId, getUnitId())) {
            com.velvovik.mediation.api.AdAgent listener = getListener();
            if (listener != null) listener.onAdClicked(this);
        }
    }

    @Override
    public final void onBannerAdLoadFailed(String instanceId, IronSourceError error) {
        if (Checks.areEqual(instanceId, getUnitId())) {
            BannerAdRequest callback = loadCallback;
            if (callback != null) {
                AdError2 errorCAS;
                // A null SDK error is reported as INTERNAL_ERROR.
                if (error != null) {
                    errorCAS = AdUtils.mapIronSourceError(error);
                } else {
                    errorCAS = AdError2.INTERNAL_ERROR;
                }
                ((AdContentRequest) callback).onAdFailedToLoad(errorCAS);
            }
            // Clearing after the first result keeps a later duplicate callback from reporting to
            // the request again.
            loadCallback = null;
        }
    }

    @Override
    public final void onBannerAdLoaded(String instanceId) {
        if (Checks.areEqual(instanceId, getUnitId())) {
            BannerAdRequest callback = loadCallback;
            if (callback != null) {
                ((BannerAdSettings) callback).onBannerLoaded(this, null);
            }
            loadCallback = null;
        }
    }

    @Override
    public final void onBannerAdShown(String instanceId) {
        if (Checks.areEqual(instanceId, getUnitId())) {
            com.velvovik.mediation.api.AdAgent listener = getListener();
            if (listener != null) listener.onAdShown(this);
        }
    }
}
