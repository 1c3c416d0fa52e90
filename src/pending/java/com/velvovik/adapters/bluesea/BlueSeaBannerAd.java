/*
 * Checks the size of the view the SDK actually loaded against the requested BannerSize, then
 * passes an accepted view to the shared load path in the base class.
 */
package com.velvovik.adapters.bluesea;

import com.dalmeria.sdk.AdError;
import com.dalmeria.sdk.AdSize;
import com.dalmeria.sdk.BSXAdView;
import com.dalmeria.sdk.BSXAdViewListener;
import com.velvovik.mediation.core.i;
import com.velvovik.mediation.core.m;

import unnamed.AdError2;
import unnamed.BannerSize;

public final class BlueSeaBannerAd extends BlueSeaBaseAd implements BSXAdViewListener {

    public BSXAdView adView;

    @Override
    public final void onAdDisplayed() {
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDisplayFailed(AdError adError) {
        // Display failures are routed into the load-error path, so they reach the request only
        // while a load is still pending.
        onAdLoadError(adError);
    }

    @Override
    public final void onAdLoaded() {
        BSXAdView view = adView;

        i request = (i) listener;
        if (request != null) {
            m settings = (m) request;
            AdSize size = view.getAdSize();
            int width = size.getWidth();
            int height = size.getHeight();
            BannerSize bannerSize = ((com.velvovik.internal.content.banner.b) settings).s;
            // Either dimension over the limit rejects the ad. For example, a 320x100 view against
            // a 320x50 slot fails on height, and the view is destroyed.
            if (width > bannerSize.width || height > bannerSize.height) {
                listener = null;
                ((com.velvovik.internal.content.nativead.c) settings).u(new AdError2(10,
                        "Loaded invalid ad size: " + size.getWidth() + "x" + size.getHeight()));
                view.destroy();
                return;
            }
            super.onAdLoaded(view);
        }
    }

}
