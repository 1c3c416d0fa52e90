/*
 * Runs one bidding round for a network banner or interstitial. invoke(Object) receives the
 * BidResult, keeps a priced success in bid and reports the ad as loaded to the pending BidRequest.
 * Later, showBid hands the won bid to a new BannerBidAd or InterstitialBidAd, which loads it into
 * the held view. The fields bid, banner and interstitial are each used once and then nulled, so
 * after a show isExpired is true and a second showBid fails with NOT_LOADED.
 */
package com.velvovik.adapters.solrivia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrivia.mobile.BidResult;
import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.interstitialads.InterstitialAdBase;
import com.velvovik.internal.bidding.RtbBannerAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.BannerRequest;
import com.velvovik.mediation.core.BidContentHandler;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationBid;
import com.velvovik.mediation.core.ScreenRequest;
import com.velvovik.sdk.base.CASThreads;

import unnamed.AdError;
import unnamed.Callback;
import unnamed.DisposeTask;
import unnamed.ExpireEventHandler;
import unnamed.LossReasons;
import unnamed.Unit;
import unnamed.Unreachable;

public final class SolriviaBidAd extends MediationAd
        implements MediationBid, BidContentHandler, Callback {

    public BidRequest callback;
    /**
     * Held only between a priced success and either showBid or destroy.
     */
    public BidResult.Success bid;
    public BannerView banner;
    public InterstitialAdBase interstitial;

    public SolriviaBidAd(
            @NonNull BidRequest callback,
            @Nullable BannerView banner,
            @Nullable InterstitialAdBase interstitial
    ) {
        this.banner = banner;
        this.interstitial = interstitial;
        this.callback = callback;
    }

    @NonNull
    @Override
    public String getSourceName() {
        return "Not used";
    }

    @Override
    public boolean isExpired() {
        // With no bid held, the ad counts as expired before any result arrives, after it is shown
        // and after destroy.
        return super.isExpired() || bid == null;
    }

    @Override
    public void showBid(@NonNull AdContentRequest request, double price, int round) {
        BidResult.Success bid = this.bid;
        if (bid == null) {
            request.onFailure(AdError.NOT_LOADED);
            return;
        }
        // The bid is cleared before any work is done, which keeps the same bid from being shown
        // twice.
        this.bid = null;
        BannerView banner = this.banner;
        // If both views are set, the banner is checked first, so it takes priority over the
        // interstitial.
        if (banner != null) {
            BannerRequest content = (BannerRequest) request;
            // The wrapper's constructor registers it on the view and its bid data is set before
            // load, so the load result finds the request and the CPM already in place; the request
            // must be a BannerRequest.
            new BannerBidAd(banner, content).applyBidData(bid.getResponseData());
            bid.notifyWin();
            banner.load(bid);
            // Nulling the view passes its disposal to the wrapper, and destroy below then no
            // longer posts a dispose task for it.
            this.banner = null;
            return;
        }
        InterstitialAdBase ad = interstitial;
        if (ad != null) {
            ScreenRequest content = (ScreenRequest) request;
            new InterstitialBidAd(ad, content).applyBidData(bid.getResponseData());
            bid.notifyWin();
            ad.load(bid);
            interstitial = null;
            return;
        }
        request.onFailure(new AdError("Bid ad object not found"));
    }

    @Override
    public void destroy() {
        super.destroy();
        callback = null;
        bid = null;
        // A dispose task is posted only while a view is still held, that is, when showBid never
        // handed it off.
        if (banner != null || interstitial != null) {
            CASThreads.post(new DisposeTask(this, (byte) 4));
        }
    }

    @Override
    public void reportLoss(double price, int winnerRevenue, int networkId) {
        BidResult.Success bid = this.bid;
        // Once showBid or destroy has cleared the bid, a loss is no longer reported to the
        // network.
        if (bid != null) {
            bid.notifyLoss(LossReasons.lossReason(networkId), price);
        }
    }

    @Override
    public Object invoke(Object o) {
        BidResult result = (BidResult) o;
        if (result instanceof BidResult.Success) {
            BidResult.Success success = (BidResult.Success) result;
            BidRequest callback = this.callback;
            // A result is used only while a request is pending, and the request is cleared before
            // it is completed, so a duplicate or late success is ignored.
            if (callback != null) {
                this.callback = null;
                Double price = success.getResponseData().getPrice();
                // A null price or one below 1e-05 is refused, e.g. 0.0 is reported as a loss with
                // error code 10, while 2.5 sets CPM to 2.5 and keeps the bid.
                if (price != null && !(price < 1e-05)) {
                    bid = success;
                    setCostPerMille(price);
                    setRevenuePrecision(1);
                    success.setOnExpired(new ExpireEventHandler(this, (byte) 7));
                    ((RtbBannerAd) callback).onAdLoaded(this, null);
                } else {
                    success.notifyLoss("unknown", 0.0);
                    AdError error = new AdError(10, "Loaded bid ad with no price");
                    ((AdContentRequest) callback).onFailure(error);
                }
            }
        } else if (result instanceof BidResult.Failure) {
            String error = ((BidResult.Failure) result).getError();
            BidRequest callback = this.callback;
            if (callback != null) {
                AdError mappedError = AdUtils.mapLoadError(error);
                ((AdContentRequest) callback).onFailure(mappedError);
            }
            // The request is cleared even if it was already null, so a failure always ends the
            // round.
            this.callback = null;
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }
}
