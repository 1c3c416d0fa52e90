/*
 * Wraps an ironSource demand-only interstitial or rewarded video for one instance ID.
 * DemandOnlyListener creates and registers it, then routes SDK callbacks to it through the shared
 * adsByInstanceId map. To show, it checks SDK readiness for the instance ID, points the SDK's
 * listener at DemandOnlyListener and asks the SDK to show. If the ad is not ready, it reports
 * NOT_READY to the agent.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.mediation.AdContext;
import com.velvovik.mediation.core.MediationUnitAd;
import com.velvovik.mediation.core.ScreenAd;
import com.velvovik.mediation.core.ScreenAdRequest;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;

import unnamed.AdError2;

public final class DemandOnlyAd extends MediationUnitAd implements ScreenAd {

    public final boolean rewarded;

    public ScreenAdRequest loadCallback;

    public DemandOnlyAd(ScreenAdRequest loadCallback) {
        // Format code 6 selects the rewarded-video calls everywhere below; any other format value
        // uses the interstitial calls.
        rewarded = ((AdContentRequest) loadCallback).format == 6;
        this.loadCallback = loadCallback;
    }

    // Start ad lifecycle

    @Override
    public final void destroy() {
        super.destroy();
        // The two-argument remove drops the entry only if it still maps to this ad, so a different
        // ad registered under the same ID is left in place.
        DemandOnlyListener.adsByInstanceId.remove(getUnitId(), this);
    }

    // End ad lifecycle

    @Override
    public final void showScreen(com.velvovik.mediation.api.AdAgent agent) {
        Activity activity = ((AdContext) agent.getContextService()).getActivity();
        if (activity != null) {
            ContextProvider.getInstance().updateActivity(activity);
        }

        if (rewarded) {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(getUnitId())) {
                IronSource.setISDemandOnlyRewardedVideoListener(DemandOnlyListener.instance);
                IronSource.showISDemandOnlyRewardedVideo(getUnitId());
            } else {
                agent.onAdFailedToShow(AdError2.NOT_READY, this);
            }
        } else {
            if (IronSource.isISDemandOnlyInterstitialReady(getUnitId())) {
                IronSource.setISDemandOnlyInterstitialListener(DemandOnlyListener.instance);
                IronSource.showISDemandOnlyInterstitial(getUnitId());
            } else {
                agent.onAdFailedToShow(AdError2.NOT_READY, this);
            }
        }
    }
}
