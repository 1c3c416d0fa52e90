/*
 * Shared base for full-screen Mintegral ads that listens to both the new-interstitial and the
 * reward-video callbacks and turns them into mediation events. loadListener holds the pending load
 * request. Resource callbacks cast it to InterstitialLoadRequest and video callbacks cast it to
 * RewardedLoadRequest. Each clears it after the first result, so the request hears once. Show,
 * click and impression callbacks go to the listener from getListener and are dropped when it is
 * null, and the adType given to the constructor changes only how a close is reported.
 */
package com.velvovik.adapters.mintegral;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.FullscreenLoadRequest;
import com.velvovik.mediation.core.InterstitialLoadRequest;
import com.velvovik.mediation.core.MediationFullscreenAd;
import com.velvovik.mediation.core.RewardedLoadRequest;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import unnamed.AdError2;

public abstract class FullScreenAd extends com.velvovik.mediation.core.MediationAd implements MediationFullscreenAd,
        com.velvovik.mediation.core.AdLoadHandler, NewInterstitialListener, RewardVideoListener {

    /**
     * With 0 a close only dismisses; any other value also checks for a reward before dismissing.
     */
    public final byte adType;
    public FullscreenLoadRequest loadListener;

    public FullScreenAd(byte adType) {
        this.adType = adType;
    }

    @Override
    public final void onAdClose(MBridgeIds mBridgeIds, RewardInfo mbridgeRewardInfo) {
        switch (adType) {
            case 0 -> {
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) listener.onAdDismissed(this);
            }
            default -> {
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) {
                    // The reward is reported only when the SDK supplies a RewardInfo that marks
                    // the view complete, and it always comes before onAdDismissed, so closing an
                    // unfinished video gives no reward.
                    if (mbridgeRewardInfo != null && mbridgeRewardInfo.isCompleteView()) {
                        listener.onUserEarnedReward(this);
                    }
                    listener.onAdDismissed(this);
                }
            }
        }
    }

    @Override
    public final void onAdShow(MBridgeIds mBridgeIds) {
        switch (adType) {
            case 0 -> {
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) listener.onAdImpression(this);
            }
            default -> {
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) listener.onAdImpression(this);
            }
        }
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // Requires loadListener to be null or an InterstitialLoadRequest; a rewarded request
        // reaching this callback makes the cast throw ClassCastException.
        InterstitialLoadRequest pending = (InterstitialLoadRequest) this.loadListener;
        if (pending != null) {
            pending.onAdLoaded(this);
            this.loadListener = null;
        }
    }

    @Override
    public final void onResourceLoadFail(MBridgeIds mBridgeIds, String error) {
        InterstitialLoadRequest pending = (InterstitialLoadRequest) this.loadListener;
        if (pending != null) {
            // The SDK's error text is mapped to an AdError2 through AdUtils before it is handed to
            // the request.
            AdError2 adError = AdUtils.mapErrorMessage(error);
            ((AdContentRequest) pending).onAdFailedToLoad(adError);
            this.loadListener = null;
        }
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        // Same pattern as the resource path, but for the reward-video load; the cast likewise
        // needs a RewardedLoadRequest or null.
        RewardedLoadRequest pending = (RewardedLoadRequest) this.loadListener;
        if (pending != null) {
            pending.onAdLoaded(this);
            this.loadListener = null;
        }
    }

    @Override
    public final void onShowFail(MBridgeIds mBridgeIds, String error) {
        switch (adType) {
            case 0 -> {
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) {
                    // Show failures use the same message mapping as load failures and leave
                    // loadListener untouched.
                    listener.onAdFailedToShow(AdUtils.mapErrorMessage(error), this);
                }
            }
            default -> {
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdFailedToShow(AdUtils.mapErrorMessage(error), this);
                }
            }
        }
    }

    @Override
    public final void onVideoLoadFail(MBridgeIds mBridgeIds, String error) {
        RewardedLoadRequest pending = (RewardedLoadRequest) this.loadListener;
        if (pending != null) {
            AdError2 adError = AdUtils.mapErrorMessage(error);
            ((AdContentRequest) pending).onAdFailedToLoad(adError);
            this.loadListener = null;
        }
    }

    /**
     * Campaign and intermediate load callbacks are ignored; the ad counts as loaded only when the
     * resource or video load callback arrives.
     */
    @Override
    public final void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public final void onLoadSuccess(MBridgeIds mBridgeIds) {
    }

    /**
     * Left empty, so reward and dismissal are reported only through onAdClose.
     */
    @Override
    public final void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo mbridgeRewardInfo) {
    }

    /**
     * Video clicks and interstitial clicks both map to onAdClicked.
     */
    @Override
    public final void onVideoAdClicked(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onVideoComplete(MBridgeIds mBridgeIds) {
        switch (adType) {
            case 1 -> {
            }
        }
    }

    @Override
    public final void onEndcardShow(MBridgeIds mBridgeIds) {
        switch (adType) {
            case 1 -> {
            }
        }
    }

    private void onAdReady(MBridgeIds mBridgeIds) {}
    private void onAdEnded(MBridgeIds mBridgeIds) {}
    private void onAdStalled(MBridgeIds mBridgeIds) {}
    private void onAdPlayed(MBridgeIds mBridgeIds) {
    }
    @Override
    public final void onAdClicked(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }
}
