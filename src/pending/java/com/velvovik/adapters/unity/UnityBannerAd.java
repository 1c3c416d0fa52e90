/*
 * Serves as both the load callback and the loaded content for a Unity banner. Before loading, a
 * caller sets callback to the pending banner request. onAdLoaded consumes that request once: on
 * success it stores the banner and registers for expiry, otherwise it reports a mapped failure.
 * After that, createView hands out the banner's view, and show-failure, impression, click and
 * expiry events go to the current mediation listener when one is set.
 */
package com.velvovik.adapters.unity;

import android.view.View;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.api.AdContentListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.ContentLoader;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.BannerAd;
import com.unity3d.ads.BannerShowListener;
import com.unity3d.ads.LoadListener;
import com.unity3d.ads.UnityAdsError;

public final class UnityBannerAd extends AdContent
        implements BannerAdContent, ContentLoader, BannerShowListener, LoadListener, AdExpiredListener {

    public BannerAdRequest callback;
    /**
     * Null until a successful onAdLoaded, so createView needs a loaded banner or it throws
     * NullPointerException.
     */
    public BannerAd banner;

    @Override
    public View createView(BannerAdRequest settings, AdContentListener listener) {
        BannerAd original = banner;
        android.view.View view = original.getView();
        // The listener argument is not used; events reach the listener through getListener.
        view.setLayoutParams(((BannerAdSettings) settings).createCappedLayoutParams());
        return view;

    }

    @Override
    public void destroy() {
        super.destroy();
        // Because callback is cleared here, a load result that arrives after destroy returns
        // early.
        banner = null;
        callback = null;
    }

    @Override
    public void onAdLoaded(Object adObject, UnityAdsError error) {
        BannerAd ad = (BannerAd) adObject;
        BannerAdRequest is = callback;
        // Clearing callback before dispatching turns any later onAdLoaded call into a no-op, so
        // the request is answered at most once.
        if (is == null) return;
        callback = null;
        if (ad != null) {
            banner = ad;
            ad.setOnAdExpired(this);
            ((BannerAdSettings) is).onBannerLoaded(this, null);
        } else {
            ((AdContentRequest) is).onFailure(AdUtils.mapUnityAdsError(error));
        }
    }

    @Override
    public void onFailedToShow(BannerAd bannerAd, UnityAdsError error) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(AdUtils.mapUnityAdsError(error), this);
        }
    }

    @Override
    public void onImpression(BannerAd bannerAd) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    @Override
    public void onClicked(BannerAd bannerAd) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdExpired(Object adObject) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdExpired(this);
        }
    }
}
