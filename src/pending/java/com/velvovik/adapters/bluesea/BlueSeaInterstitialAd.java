/*
 * Wraps a loaded BlueSea InterstitialAd for display. showScreen attaches this wrapper as the ad's
 * listener and shows the ad on the callback's activity. The SDK's display, click, open, close,
 * reward and failure events then go to the listener from getListener, when one is set. Expiry and
 * destroy also act on the wrapped ad.
 */
package com.velvovik.adapters.bluesea;

import android.app.Activity;

import com.dalmeria.sdk.AdError;
import com.dalmeria.sdk.InterstitialAd;
import com.dalmeria.sdk.RewardAdListener;
import com.dalmeria.sdk.RewardVideoAd;
import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.mediation.core.b;
import com.velvovik.mediation.core.t;

import unnamed.AdError2;

public final class BlueSeaInterstitialAd extends b implements t, RewardAdListener {

    public final InterstitialAd interstitial;

    public BlueSeaInterstitialAd(InterstitialAd ad) {
        super();
        interstitial = ad;
        // The creative id is read once, here, from the SDK ad.
        setCreativeId(ad.getCreativeId());
    }

    @Override
    public final void destroy() {
        super.destroy();
        interstitial.destroy();
    }

    @Override
    public final boolean isExpired() {
        return super.isExpired() || interstitial.isExpired();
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
    public final void onAdOpened() {
        com.velvovik.mediation.api.a listener = getListener();
        if (listener != null) listener.d(this);
    }

    @Override
    public final void onAdClosed() {
        com.velvovik.mediation.api.a listener = getListener();
        if (listener != null) listener.z(this);
    }

    @Override
    public final void onAdRewarded() {
        com.velvovik.mediation.api.a listener = getListener();
        if (listener != null) listener.v(this);
    }

    @Override
    public final void onAdDisplayFailed(AdError error) {
        com.velvovik.mediation.api.a listener = getListener();
        // The SDK error code and message become a mediation error through AdUtils.mapErrorCode.
        if (listener != null) listener.m(AdUtils.mapErrorCode(error.getCode(),
                error.getMessage()), this);
    }

    @Override
    public final void showScreen(com.velvovik.mediation.api.a callback) {
        InterstitialAd ad = interstitial;
        // An expired ad is never shown; the callback gets AdError2.EXPIRED instead.
        if (ad.isExpired()) {
            callback.m(AdError2.EXPIRED, this);
            return;
        }

        Activity activity = callback.G(this);
        // When G returns no activity, the show is dropped with no callback from here.
        if (activity == null) return;

        // A RewardVideoAd is cast so that its own setAdListener takes this wrapper as a
        // RewardAdListener, and other ads get the plain listener. It is set just before show so
        // that events from this showing reach this wrapper.
        if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).setAdListener(this);
        } else {
            ad.setAdListener(this);
        }

        ad.show(activity);
    }
}
