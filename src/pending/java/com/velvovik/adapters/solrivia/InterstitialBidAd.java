/*
 * Adapts a network interstitial or rewarded ad to the mediation screen content API. The
 * constructor registers this object as the load handler and a FailureEventHandler for failures.
 * showScreen wires display, click, close and, for a RewardedAd, reward events through
 * InterstitialEventHandler to the owner's listener before it calls show(). A load failure goes to
 * both the pending request and the listener, and the request is cleared once it has been
 * completed.
 */
package com.velvovik.adapters.solrivia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrivia.mobile.ResponseData;
import com.solrivia.mobile.interstitialads.InterstitialAdBase;
import com.solrivia.mobile.interstitialads.InterstitialLoadFailure;
import com.solrivia.mobile.interstitialads.InterstitialLoadResult;
import com.solrivia.mobile.interstitialads.InterstitialLoadSuccess;
import com.solrivia.mobile.rewardedads.RewardedAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.api.AdListener;
import com.velvovik.mediation.core.ContentAd;
import com.velvovik.mediation.core.ScreenContent;
import com.velvovik.mediation.core.ScreenRequest;
import com.velvovik.sdk.base.CASThreads;

import unnamed.Action;
import unnamed.AdError;
import unnamed.Callback;
import unnamed.DisposeTask;
import unnamed.FailureEventHandler;
import unnamed.Unit;
import unnamed.Unreachable;

/**
 * Wraps a network interstitial that SolriviaBidAd loads with a won bid. invoke() completes the
 * request on load, and invoke(Object) receives load results.
 */
public final class InterstitialBidAd extends ContentAd
        implements ScreenContent, Callback, Action {

    public final InterstitialAdBase ad;
    @Nullable
    public ScreenRequest callback;

    public InterstitialBidAd(@NonNull InterstitialAdBase ad, @NonNull ScreenRequest callback) {
        this.ad = ad;
        this.callback = callback;
        ad.setOnLoaded(this);
        ad.setOnFailed(new FailureEventHandler(this, (byte) 5));
    }

    @Override
    public void showScreen(@NonNull AdListener listener) {
        InterstitialAdBase ad = this.ad;
        ad.setOnDisplayed(new InterstitialEventHandler(this, (byte) 0));
        ad.setOnClicked(new InterstitialEventHandler(this, (byte) 1));
        ad.setOnClosed(new InterstitialEventHandler(this, (byte) 2));
        // Only rewarded ads get the reward handler with code 3, so a plain interstitial never
        // reports a reward.
        if (ad instanceof RewardedAd) {
            ((RewardedAd) ad).setOnRewarded(new InterstitialEventHandler(this, (byte) 3));
        }

        // The handlers are set before show() so that the events raised by showing reach the
        // listener.
        ad.show();
    }

    /**
     * The format matches the banner wrapper: a null price keeps the current CPM, and the creative
     * id becomes request id and bid id joined by a bar.
     */
    public void applyBidData(ResponseData data) {
        Number price = data.getPrice();
        if (price != null) {
            setCostPerMille(price.doubleValue());
            setRevenuePrecision(1);
        }
        setCreativeId(data.getRequestId() + "|" + data.getBidId());
    }

    @Override
    public Object invoke() {
        ScreenRequest callback = this.callback;
        if (callback != null) {
            // ScreenRequest already offers a one-argument onAdLoaded, so unlike the banner wrapper
            // no cast is needed here.
            callback.onAdLoaded(this);
        }
        this.callback = null;
        return Unit.INSTANCE;
    }

    @Override
    public void destroy() {
        super.destroy();
        callback = null;
        // Disposal is always posted, unlike in SolriviaBidAd, because this ad owns the interstitial
        // from construction on.
        CASThreads.post(new DisposeTask(this, (byte) 5));
    }

    @Override
    public Object invoke(Object o) {
        // Success only refreshes the bid data, and the request is completed later through
        // invoke().
        InterstitialLoadResult result = (InterstitialLoadResult) o;
        if (result instanceof InterstitialLoadSuccess) {
            applyBidData(((InterstitialLoadSuccess) result).getResponseData());
        } else if (result instanceof InterstitialLoadFailure) {
            String error = ((InterstitialLoadFailure) result).getError();
            AdError mappedError = AdUtils.mapLoadError(error);
            ScreenRequest callback = this.callback;
            if (callback != null) {
                ((AdContentRequest) callback).onFailure(mappedError);
            }
            this.callback = null;
            // The listener is told as well, so a failure still gets reported even when the request
            // was already completed or cleared.
            AdListener listener = getListener();
            if (listener != null) {
                listener.onAdFailed(mappedError, this);
            }
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }
}
