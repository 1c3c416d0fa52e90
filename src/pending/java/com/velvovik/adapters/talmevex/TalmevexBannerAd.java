/*
 * Adapts one loaded Talmevex ad to the mediation contract for both banner views and fullscreen
 * display, and relays the Talmevex SDK's lifecycle callbacks to the mediation listener. Only
 * createView and showScreen register this object as the ad's listener, so no events flow until one
 * of them has run. Each callback then reads the current mediation listener from getListener and
 * drops the event if none is set. destroy and isExpired combine the mediation base behavior with
 * the wrapped ad's own.
 */
package com.velvovik.adapters.talmevex;

import android.view.View;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.mediation.api.AdContentListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.ScreenAdContent;
import com.talmevex.adsdk.api.banner.BannerAd;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdListener;
import com.talmevex.adsdk.api.interstitial.InstlAd;
import com.talmevex.adsdk.api.reward.RwdAd;
import com.talmevex.adsdk.api.reward.RwdAdListener;

import unnamed.AdError2;

/**
 * Wraps one loaded Talmevex ad for both banner and fullscreen use. The runtime type of the wrapped
 * ad decides which path can work.
 */
public final class TalmevexBannerAd extends AdContent
        implements ScreenAdContent, BannerAdContent, AdListener, RwdAdListener {

    /**
     * Held for the whole life of this content; isExpired consults it and destroy releases it after
     * the base teardown.
     */
    public final Ad ad;

    public TalmevexBannerAd(Ad banner) {
        this.ad = banner;
    }

    @Override
    public View createView(BannerAdRequest settings, AdContentListener listener) {
        // The wrapped ad must be a BannerAd here or the cast throws ClassCastException. The
        // listener argument is not used, because events are forwarded through getListener instead.
        Ad original = ad;
        View view = ((BannerAd) original).adView();
        view.setLayoutParams(((BannerAdSettings) settings).createLayoutParams());
        original.setAdListener(this);
        return view;
    }

    @Override
    public void destroy() {
        super.destroy();
        ad.destroy();
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired when either the mediation timer or the Talmevex ad reports
        // expiry.
        return super.isExpired() || ad.hasExpired();
    }

    @Override
    public void showScreen(AdContentListener listener) {
        com.talmevex.adsdk.api.base.Ad original = ad;
        // RwdAd is tested before InstlAd, so an ad of the rewarded type takes the rewarded path.
        // Any other ad is reported as a show failure to the listener passed in, not through
        // getListener.
        if (original instanceof RwdAd) {
            ((RwdAd) original).setAdListener(this);
            ((RwdAd) original).show();
        } else if (original instanceof InstlAd) {
            original.setAdListener(this);
            ((InstlAd) original).show();
        } else {
            listener.onAdFailedToShow(new AdError2("Loaded not screen ad"), this);
        }
    }

    @Override
    public void onAdOpened() {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdOpened(this);
        }
    }

    @Override
    public void onAdClicked() {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdClosed() {
        AdContentListener listener = getListener();
        if (listener != null) {
            // A Talmevex close is reported to the mediation layer as a dismissal.
            listener.onAdDismissed(this);
        }
    }

    /**
     * Every Talmevex error after loading is reported as a show failure.
     */
    @Override
    public void onAdError(AdError error) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(AdUtils.mapTalmevexError(error), this);
        }
    }

    @Override
    public void onAdDisplayed() {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    @Override
    public void onAdRewarded() {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onUserEarnedReward(this);
        }
    }

}
