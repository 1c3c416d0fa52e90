/*
 * Forwards the ads SDK's rewarded-interstitial load results to a RewardedAdCallback. A loaded ad
 * goes to onLoaded together with the ad unit id given at construction. A load error is first
 * converted by RewardedAdCallback.toFailure and then passed to onLoadFailed.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Objects;

public final class RewardedLoadCallback extends RewardedInterstitialAdLoadCallback {
    public RewardedLoadCallback(RewardedAdCallback callback, String adUnitId) {
        this.adUnitId = adUnitId;
        // A null callback fails here, at construction, instead of at the first load result.
        Objects.requireNonNull(callback);
        this.callback = callback;
    }

    public final String adUnitId;
    public final RewardedAdCallback callback;

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        this.callback.onLoaded(rewardedInterstitialAd, this.adUnitId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.callback.onLoadFailed(RewardedAdCallback.toFailure(adError));
    }
}
