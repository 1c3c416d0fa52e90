/*
 * Runs one MBridge header bid for a placement and reports its outcome to the mediation request.
 * The constructor stores the request and starts the bid at once, so onSuccessed or onFailed
 * answers it later. Each answers at most once because loadCallback is cleared first. A successful
 * bid keeps the BidResponsed for its token, price and creative id. The auction result then arrives
 * through onWin, which sends a win notice and starts the real load, or through onLoss, which sends
 * a loss notice and drops the response.
 */
package com.velvovik.adapters.mintegral.bidding;

import android.app.Application;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.bidding.RtbBannerAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.AdContentBase;
import com.velvovik.mediation.core.BidContent;
import com.velvovik.mediation.core.BidRequest;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams;

import unnamed.AdError;

public final class BidAd extends AdContentBase implements BidContent, AdContent, BidListennning {

    public final String placement;
    public final int adType;
    public final Application application;
    /**
     * Pending request; null once a bid result was delivered or after destroy.
     */
    public BidRequest loadCallback;
    /**
     * Winning bid data, kept for getBidToken and for the win or loss notice; null before success
     * and after a loss.
     */
    public BidResponsed bidResponse;

    public BidAd(BidRequest fetchRequest, CommonBidRequestParams requestParams, String placement) {
        super();
        this.placement = placement;
        this.adType = ((AdContentRequest) fetchRequest).adType;
        application = AdsService.adContext.getApplication();
        this.loadCallback = fetchRequest;
        // The listener is set before bid() so the result has a receiver.
        BidManager bidManager = new BidManager(requestParams);
        bidManager.setBidListener(this);
        bidManager.bid();
    }

    @Override
    public String getBidToken() {
        BidResponsed value = bidResponse;
        // Null until a bid succeeds and again after a loss or destroy.
        return value != null ? value.getBidToken() : null;
    }

    @Override
    public void destroy() {
        super.destroy();
        bidResponse = null;
        loadCallback = null;
    }

    @Override
    public void onSuccessed(BidResponsed bidResponse) {
        BidRequest callback = loadCallback;
        // Late or repeated results after an earlier answer or destroy are ignored.
        if (callback == null) return;
        loadCallback = null;
        if (bidResponse == null) {
            ((AdContentRequest) callback).onLoadFailed(new AdError(0, "Loaded null bid response"));
            return;
        }
        this.bidResponse = bidResponse;
        // A null price makes getClass throw and an unparsable one makes parseDouble throw; both
        // leave 0.0, while "1.25" gives a CPM of 1.25.
        double costPerMille = 0.0;
        try {
            String price = bidResponse.getPrice();
            price.getClass();
            costPerMille = Double.parseDouble(price);
        } catch (Throwable ignored) {}
        setCostPerMille(costPerMille);
        // Only the extended response type carries a creative id.
        if (bidResponse instanceof BidResponsedEx) {
            String creativeID = ((BidResponsedEx) bidResponse).getCid();
            setCreativeId(creativeID);
        }
        setRevenuePrecision(1);

        ((RtbBannerAd) callback).onBidLoaded(this, null);
    }

    @Override
    public void onFailed(String message) {
        BidRequest callback = loadCallback;
        if (callback != null) {
            ((AdContentRequest) callback).onLoadFailed(AdUtils.mapErrorMessage(message));
        }
        loadCallback = null;
    }

    @Override
    public void onWin(AdContentRequest request, double price, int priceFloorCents) {
        BidResponsed bidResponse = this.bidResponse;
        if (bidResponse != null) bidResponse.sendWinNotice(application);

        // The value paired with placement is the type name plus "_placement", e.g. a type name of
        // Banner gives Banner_placement.
        String sdkPlacement = AdTypes.getTypeName(adType).concat("_placement");
        request.setParameter(placement, sdkPlacement);
        // runLoad comes after the parameter is set so the load sees it.
        request.runLoad();
    }

    @Override
    public void onLoss(double price, int lossReason, int winnerDemandSource) {
        // Reason code 2 is reported as won but not shown; every other code as not the highest
        // price.
        BidLossCode lossCode = lossReason == 2
                ? BidLossCode.bidWinButNotShow()
                : BidLossCode.bidPriceNotHighest();

        BidResponsed bidResponse = this.bidResponse;
        if (bidResponse != null) bidResponse.sendLossNotice(application, lossCode);
        // Dropping the response after a loss makes getBidToken return null from then on.
        this.bidResponse = null;
    }
}
