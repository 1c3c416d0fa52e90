/*
 * Receives the load result for a Unity interstitial or rewarded ad and turns it into mediation
 * content for the pending screen request held in callback. That request is answered at most once.
 */
package com.velvovik.adapters.unity;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.ContentLoader;
import com.velvovik.mediation.core.ScreenAdRequest;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.LoadListener;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.UnityAdsError;

import unnamed.AdError2;

public final class UnityLoadListener implements ContentLoader, LoadListener {

    public ScreenAdRequest callback;

    @Override
    public void onAdLoaded(Object adObject, UnityAdsError error) {
        ScreenAdRequest is = callback;
        // A null callback means no request is pending or it has already been answered. It is
        // cleared before dispatch, so repeated results are ignored.
        if (is == null) return;
        callback = null;
        if (adObject != null) {
            if (adObject instanceof InterstitialAd) {
                is.onContentLoaded(new UnityInterstitialAd((InterstitialAd) adObject));
                return;
            }
            if (adObject instanceof RewardedAd) {
                is.onContentLoaded(new UnityRewardedAd((RewardedAd) adObject));
                return;
            }
            // A loaded object of any other type fails the request, with its class name in the
            // message.
            AdError2 summary = new AdError2("Loaded not implemented type " + adObject.getClass().getName());
            ((AdContentRequest) is).onFailure(summary);
        } else {
            ((AdContentRequest) is).onFailure(AdUtils.mapUnityAdsError(error));
        }
    }
}
