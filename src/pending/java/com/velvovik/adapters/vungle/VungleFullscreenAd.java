/*
 * Loads and plays a full-screen Vungle ad for a mediation request. Loading happens inside
 * construction: the one-argument constructor wraps an InterstitialAd for the request's unit id,
 * and the two-argument constructor registers this object as listener and calls load with the ad
 * markup right away. The load outcome goes once to loadCallback, which is then cleared. showScreen
 * plays the ad in the activity taken from the show listener, and playback events are forwarded to
 * getListener(). destroy only detaches the SDK listener.
 */
package com.velvovik.adapters.vungle;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.MediationRequest;
import com.velvovik.internal.mediation.AdContext;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

public final class VungleFullscreenAd extends com.velvovik.mediation.core.MediationAdBase
        implements RewardedAdListener, FullscreenAdContent, com.velvovik.mediation.core.AdLoader {

    /**
     * Typed as any BaseFullscreenAd. Implementing RewardedAdListener lets this one object receive
     * every callback, including onAdRewarded, for whatever ad is passed in.
     */
    public final BaseFullscreenAd fullscreenAd;
    /**
     * Nulled after the first load success or failure, so a repeated callback reports nothing.
     */
    public FullscreenAdRequest loadCallback;

    public VungleFullscreenAd(FullscreenAdRequest loadCallback) {
        this(
                new InterstitialAd(
                        AdsService.contextService.getContext(),
                        ((MediationRequest) loadCallback).unitId,
                        null,
                        4,
                        null
                ),
                loadCallback
        );
    }

    public VungleFullscreenAd(BaseFullscreenAd fullscreenAd, FullscreenAdRequest loadCallback) {
        this.fullscreenAd = fullscreenAd;
        this.loadCallback = loadCallback;
        // The listener is attached before load so that the load result cannot arrive unobserved.
        fullscreenAd.setAdListener(this);
        fullscreenAd.load(((MediationRequest) loadCallback).adMarkup);
    }

    @Override
    public void destroy() {
        super.destroy();
        fullscreenAd.setAdListener(null);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // SHOW IMPLEMENT
    // ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showScreen(com.velvovik.mediation.api.MediationAdListener listener) {
        // The show listener's context service must be an AdContext, or the cast throws.
        Activity activity = ((AdContext) listener.getContextService()).getActivity();
        fullscreenAd.play(activity);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // LISTENER LOAD
    // ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAdStart(BaseAd baseAd) {
        // The SDK's start of playback is reported to the host as the ad being shown.
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShowed(this);
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError error) {
        FullscreenAdRequest callback = loadCallback;
        if (callback != null)
            ((MediationRequest) callback).onLoadFailed(AdUtils.mapVungleError(error));
        loadCallback = null;
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // The creative id is stored before the request receives the loaded content.
        setCreativeId(baseAd.getCreativeId());
        FullscreenAdRequest callback = loadCallback;
        if (callback != null)
            callback.onContentLoaded(this);
        loadCallback = null;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // LISTENER PLAY
    // ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAdEnd(BaseAd baseAd) {
        // The end of playback is reported as a dismissal.
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdDismissed(this);
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdRewarded(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError error) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdFailedToShow(AdUtils.mapVungleError(error), this);
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }
}
