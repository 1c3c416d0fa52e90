/*
 * Wraps a loaded banner view from one of three SDKs, recorded in adType by the constructor: 0 for
 * BSXAdView, 1 for AdView and 2 for InMobiBanner. createView returns the view the wrapper was
 * built with, and destroy and isExpired switch on adType. Only the BSXAdView case registers this
 * wrapper for view events, passing display, click and failure events to the listener from
 * getListener.
 */
package com.velvovik.adapters.bluesea;

import android.view.View;
import android.view.ViewGroup;

import com.dalmeria.sdk.AdError;
import com.dalmeria.sdk.BSXAdView;
import com.dalmeria.sdk.BSXAdViewListener;
import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.mediation.core.b;
import com.velvovik.mediation.core.l;
import com.velvovik.mediation.core.m;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;

import unnamed.DisposeTask;

public final class BlueSeaViewAd extends b implements l, BSXAdViewListener {

    public final byte adType;
    public final ViewGroup view;

    public BlueSeaViewAd(BSXAdView ad) {
        super();
        adType = 0;
        view = ad;
        setCreativeId(ad.getCreativeId());
        // From here on the BSXAdView's events come to this wrapper. The AdView and InMobiBanner
        // constructors register nothing and copy no creative id.
        ad.setAdViewListener(this);
    }

    public BlueSeaViewAd(AdView ad) {
        super();
        adType = 1;
        view = ad;
    }

    public BlueSeaViewAd(InMobiBanner ad) {
        super();
        adType = 2;
        view = ad;
    }

    @Override
    public final View createView(m listener, com.velvovik.mediation.api.a callback) {
        switch (adType) {
            case 0:
                BSXAdView ad = (BSXAdView) view;
                // Only the BSXAdView gets layout params, taken from the banner request's k0; the
                // other views are returned as they are.
                ad.setLayoutParams(((com.velvovik.internal.content.banner.b) listener).k0());
                return ad;
            case 1:
                return (AdView) view;
            case 2:
            default:
                return (InMobiBanner) view;
        }
    }

    @Override
    public final void destroy() {
        switch (adType) {
            case 0:
                // Types 0 and 1 pass this wrapper to a DisposeTask with different codes, while
                // type 2 only runs the base destroy.
                super.destroy();
                com.velvovik.sdk.base.b.c(new DisposeTask(this, (byte) 8));
                break;
            case 1:
                super.destroy();
                com.velvovik.sdk.base.b.c(new DisposeTask(this, (byte) 11));
                break;
            case 2:
            default:
                super.destroy();
                break;
        }
    }

    @Override
    public final boolean isExpired() {
        switch (adType) {
            case 0:
                // Only the BSXAdView has an expiry of its own to check.
                return super.isExpired() || ((BSXAdView) view).isExpired();
            case 1:
            case 2:
            default:
                return super.isExpired();
        }
    }

    @Override
    public final void onAdDisplayed() {
        com.velvovik.mediation.api.a listener = getListener();
        if (listener != null) listener.k(this);
    }

    @Override
    public final void onAdClicked() {
        com.velvovik.mediation.api.a listener = getListener();
        if (listener != null) listener.i(this);
    }

    @Override
    public final void onAdDisplayFailed(AdError error) {
        com.velvovik.mediation.api.a listener = getListener();
        if (listener != null) listener.m(AdUtils.mapErrorCode(error.getCode(),
                error.getMessage()), this);
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdLoadError(AdError error) {
        onAdDisplayFailed(error);
    }
}
