/*
 * Adapts a network banner view to the mediation banner content API. The constructor registers this
 * object as the view's load handler and a FailureEventHandler for failures. createView then sets
 * layout parameters and display, click and close handlers that forward through BannerEventHandler
 * to the owner's listener. Bid price and ids come in through applyBidData, and the pending request
 * in callback is completed once and then cleared, so later load events no longer reach it.
 */
package com.velvovik.adapters.solrivia;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrivia.mobile.ResponseData;
import com.solrivia.mobile.bannerads.BannerLoadFailure;
import com.solrivia.mobile.bannerads.BannerLoadResult;
import com.solrivia.mobile.bannerads.BannerLoadSuccess;
import com.solrivia.mobile.bannerads.BannerView;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.api.AdListener;
import com.velvovik.mediation.core.BannerContent;
import com.velvovik.mediation.core.BannerRequest;
import com.velvovik.mediation.core.ContentAd;
import com.velvovik.sdk.base.CASThreads;

import unnamed.Action;
import unnamed.AdError;
import unnamed.Callback;
import unnamed.DisposeTask;
import unnamed.FailureEventHandler;
import unnamed.StringParser;
import unnamed.Unit;
import unnamed.Unreachable;

/**
 * Wraps a network banner view that SolriviaBidAd loads with a won bid. invoke() completes the
 * request on load, and invoke(Object) receives load results.
 */
public final class BannerBidAd extends ContentAd
        implements BannerContent, Callback, Action {

    public final BannerView banner;
    /**
     * Pending banner request; it is non-null only until the load succeeds, the load fails or the
     * ad is destroyed.
     */
    public BannerRequest callback;

    public BannerBidAd(@NonNull BannerView bannerView, @NonNull BannerRequest callback) {
        this.banner = bannerView;
        this.callback = callback;
        // Passing this object means its own invoke() is the view's load handler.
        bannerView.setOnLoaded(this);
        bannerView.setOnFailed(new FailureEventHandler(this, (byte) 6));
    }

    @Nullable
    @Override
    public View createView(
            @NonNull BannerRequest settings,
            @NonNull AdListener listener
    ) {
        // The request must be a BannerAdSettings, or this cast throws ClassCastException.
        ViewGroup.LayoutParams params = ((BannerAdSettings) settings).createLayoutParams();
        BannerView bannerView = banner;
        bannerView.setLayoutParams(params);
        // Display, click and close events reach the listener only after these handlers are set, so
        // only after createView has run.
        bannerView.setOnDisplayed(new BannerEventHandler(this, (byte) 0));
        bannerView.setOnClicked(new BannerEventHandler(this, (byte) 1));
        bannerView.setOnClosed(new BannerEventHandler(this, (byte) 2));
        return bannerView;
    }

    /**
     * A null price leaves the current CPM unchanged, while the creative id is always rewritten as
     * request id and bid id joined by a bar, e.g. "r1" and "b7" give "r1|b7".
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
        // The request is cast to BannerAdSettings for its two-argument onAdLoaded, and it is
        // cleared afterwards so a repeated load signal reports nothing.
        BannerRequest callback = this.callback;
        if (callback != null) {
            ((BannerAdSettings) callback).onAdLoaded(this, null);
        }
        this.callback = null;
        return Unit.INSTANCE;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the request first means any load result that arrives after destroy is dropped
        // instead of reported.
        callback = null;
        CASThreads.post(new DisposeTask(this, (byte) 6));
    }

    @Override
    public Object invoke(Object o) {
        // A success only refreshes the bid data and leaves the request pending for invoke(); a
        // failure completes the request and clears it.
        BannerLoadResult result = (BannerLoadResult) o;
        if (result instanceof BannerLoadSuccess) {
            applyBidData(((BannerLoadSuccess) result).getResponseData());
        } else if (result instanceof BannerLoadFailure) {
            BannerRequest callback = this.callback;
            if (callback != null) {
                String errorString = ((BannerLoadFailure) result).getError();
                AdError error;
                // HTTP 204 means the network had no ad to return
                if (StringParser.contains(errorString, "204", false)) {
                    error = AdError.NO_FILL;
                } else {
                    // Any other text becomes the error message as it stands, e.g. "timeout" gives
                    // new AdError("timeout"), while "HTTP 204" maps to NO_FILL.
                    error = new AdError(errorString);
                }
                ((AdContentRequest) callback).onFailure(error);
            }
            this.callback = null;
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }
}
