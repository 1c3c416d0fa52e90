/*
 * Receives the load outcome of a Vungle NativeAd and reports it to the waiting request. Both
 * fields must be set before loading starts. On success the ad is wrapped in VungleNativeAd, which
 * takes over as the SDK listener; on failure a mapped error is reported. The fields are cleared
 * after either outcome, so only the first outcome reaches the request.
 */
package com.velvovik.adapters.vungle;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.MediationRequest;
import com.velvovik.mediation.core.NativeAdRequest;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;

public final class VungleNativeLoadListener
        implements com.velvovik.mediation.core.AdLoader, BaseAdListener {

    public NativeAdRequest loadCallback;
    public NativeAd nativeAd;

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        NativeAdRequest callback = loadCallback;
        // If either field is missing, a success is ignored and nothing is cleared.
        if (callback == null) return;
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd == null) return;

        loadCallback = null;
        this.nativeAd = null;

        VungleNativeAd ad = new VungleNativeAd(nativeAd);
        ad.setCreativeId(nativeAd.getCreativeId());
        // The listener switches to the wrapper, so later click and impression events go there; the
        // empty methods below are never reached by them.
        nativeAd.setAdListener(ad);
        ((MediationRequest) callback).onAdLoaded(ad, null);
    }

    @Override
    public void onAdStart(BaseAd baseAd) {

    }

    @Override
    public void onAdEnd(BaseAd baseAd) {

    }

    @Override
    public void onAdClicked(BaseAd baseAd) {

    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError error) {
        NativeAdRequest callback = loadCallback;
        if (callback != null)
            ((MediationRequest) callback).onLoadFailed(AdUtils.mapVungleError(error));
        loadCallback = null;
        nativeAd = null;
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError error) {

    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {

    }

    @Override
    public void onAdImpression(BaseAd baseAd) {

    }
}
