/*
 * Adapts the Google Mobile Ads interstitial load callback to an InterstitialListener. A loaded ad
 * is passed on together with the stored ad unit id. A load error is wrapped before it reaches the
 * listener.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public final class InterstitialLoadCallback2 extends InterstitialAdLoadCallback {
    public final String adUnitId;
    public final InterstitialListener listener;

    public InterstitialLoadCallback2(InterstitialListener interstitialListener, String adUnitId) {
        this.adUnitId = adUnitId;
        // A null listener fails here with NullPointerException, while adUnitId is stored without
        // any check.
        Objects.requireNonNull(interstitialListener);
        this.listener = interstitialListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onFailure(InterstitialListener.wrapError(loadAdError));
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        String adUnitId = this.adUnitId;
        this.listener.onLoaded(interstitialAd, adUnitId);
    }
}
