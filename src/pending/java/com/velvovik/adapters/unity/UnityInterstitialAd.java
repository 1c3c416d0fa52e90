/*
 * Wraps a loaded Unity interstitial as mediation fullscreen content. The constructor registers for
 * expiry, and showScreen starts playback on the activity that the mediation listener finds.
 * Unity's start, completion, click, failure and expiry callbacks are relayed to the current
 * mediation listener and dropped when none is set.
 */
package com.velvovik.adapters.unity;

import android.app.Activity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.mediation.api.AdContentListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.ScreenAdContent;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.InterstitialShowListener;
import com.unity3d.ads.ShowConfiguration;
import com.unity3d.ads.ShowFinishState;
import com.unity3d.ads.UnityAdsError;

public final class UnityInterstitialAd extends AdContent implements ScreenAdContent, InterstitialShowListener,
        AdExpiredListener {

    /**
     * Fixed at construction, so expiry is registered exactly once for this instance.
     */
    public final InterstitialAd interstitial;

    public UnityInterstitialAd(InterstitialAd ad) {
        this.interstitial = ad;
        ad.setOnAdExpired(this);
    }

    @Override
    public void showScreen(AdContentListener listener) {
        Activity activity = listener.findActivity(this);
        // With no activity the method returns without showing anything and without reporting a
        // failure to the listener.
        if (activity == null) return;
        // A default ShowConfiguration is built with no options set.
        ShowConfiguration config = new ShowConfiguration.Builder().build();
        interstitial.show(activity, config, this);
    }

    @Override
    public void onStarted(Object adObject) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    @Override
    public void onCompleted(Object adObject, ShowFinishState showFinishState) {
        // Completion is reported as a dismissal whatever the finish state is.
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdDismissed(this);
        }
    }

    @Override
    public void onAdExpired(Object adObject) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdExpired(this);
        }
    }

    @Override
    public void onClicked(Object adObject) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onFailed(Object adObject, UnityAdsError error) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(AdUtils.mapUnityAdsError(error), this);
        }
    }
}
