/*
 * Runs one group of bid units for a linked MediationRequest (manager). run starts new bids or
 * reuses cached ones, attaching each to the request. The onBid callbacks pass prices to the
 * request and spread loss notices across the group. running and each bidder's handler decide when
 * isBiddingComplete lets the request finish bidding.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.mediation.MediationGroup;
import com.velvovik.internal.mediation.MediationLoader;
import com.velvovik.internal.mediation.MediationRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.BannerRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.base.CASThreads;

import java.lang.ref.WeakReference;

import unnamed.AsyncUtils;
import unnamed.Intrinsics;
import unnamed.xqb;

public final class BiddingController implements MediationGroup, Runnable {

    public final BaseBidAd[] bidders;
    public MediationRequest manager;
    public int priority;
    public boolean running;

    public BiddingController(BaseBidAd[] bidders, int priority) {
        this.bidders = bidders;
        this.priority = priority;
        int count = bidders.length;
        for (int i = 0; i < count; i++)
            bidders[i].adapter.bidding = new WeakReference<>(this);
    }

    @Override
    public final String getLogTag() {
        MediationRequest linked = manager;
        return (linked != null ? linked.getLogTag() : "Unlinked") + " > Bidding";
    }

    @Override
    public final int getCount() {
        return bidders.length;
    }

    @Override
    public final void onBidLost(MediationLoader bid) {
        // Each bidder, including the lost one, gets code 103 with the lost bid's price and source.
        double clearingPrice = bid.contentRequest.costPerMille;
        int clearingSourceId = bid.getSourceId();
        for (BaseBidAd another : bidders)
            another.onLossNotice(clearingPrice, 103, clearingSourceId);
    }

    @Override
    public final void onBidLoaded(MediationLoader bid, boolean cached) {
        MediationRequest linked = manager;
        if (linked != null) {
            linked.attachUnit(bid, this);
            linked.onPriceReceived(bid.contentRequest.costPerMille);
            // Once bidding is complete, a task built from the request and this bid is posted to
            // CASThreads.handler.
            if (isBiddingComplete()) {
                CASThreads.handler.post(new xqb(linked, bid, (byte) 9));
            }
        }
    }

    @Override
    public final void onBidSelected(MediationLoader best, MediationLoader winner) {
        // The clearing price is the highest of the winner's price and the prices of all other
        // active bidders. For example, a winner at 1.0 and an active loser at 1.4 give 1.4 from
        // the loser's source. With no winner and no active loser, the price is 0 from source id
        // 33. Each active loser is sent code 102 with the best bid's price.
        BaseBidAd bestBid = (BaseBidAd) best;
        double winnerPrice = 0;
        int clearingSourceId = 33;

        if (winner != null) {
            winnerPrice = winner.contentRequest.costPerMille;
            MediationAd content = winner.placement;
            if (content != null)
                clearingSourceId = content.getSourceId();
        }
        for (BaseBidAd loser : bidders) {
            if (loser != best && loser.isActive()) {
                double loserPrice = loser.contentRequest.costPerMille;
                if (winnerPrice < loserPrice) {
                    winnerPrice = loserPrice;
                    clearingSourceId = loser.getSourceId();
                }

                loser.onLossNotice(bestBid.contentRequest.costPerMille, 102, bestBid.getSourceId());
            }
        }
        bestBid.clearingSourceId = clearingSourceId;
        bestBid.bidPrice = winnerPrice;
    }

    @Override
    public final MediationLoader getBid(int index) {
        return bidders[index];
    }

    @Override
    public final void run() {
        MediationRequest linked = manager;
        AdContentRequest loadParams = linked == null ? null : linked.contentRequest;
        // Without a manager the run does nothing. The three skip cases below clear running and
        // finish bidding at once.
        if (linked == null) return;
        if (loadParams == null) {
            AdsService.log(Log.DEBUG, this, "Skip with no load params");
            running = false;
            linked.onBiddingFinished();
            return;
        } else if (bidders.length == 0) {
            AdsService.log(Log.VERBOSE, this, "Skip empty request");
            running = false;
            linked.onBiddingFinished();
            return;
        } else if (priority != linked.priority) {
            AdsService.log(Log.VERBOSE, this, "Skip low priority request");
            running = false;
            linked.onBiddingFinished();
            return;
        }

        // Requests whose unitId is "Core" ignore postponement. A postponed run returns without
        // clearing running or finishing bidding.
        if (!Intrinsics.areEqual(loadParams.unitId, "Core")
              && AdsService.isPostponed(this)) {
            AdsService.log(Log.VERBOSE, this, "Flow was postponed");
            return;
        }

        // Size type 3 is the thin banner, served only by bidders of format 7
        boolean thinBanner = loadParams instanceof BannerRequest
           && ((BannerAdSettings) (BannerRequest) loadParams).sizeType == 3;
        // A single request id is shared by every load started in this pass.
        String requestId = AsyncUtils.generateId();

        for (BaseBidAd bid : bidders) {
            if (bid.isDone())
                continue;

            if (thinBanner && bid.contentRequest.format != 7) {
                AdsService.log(Log.DEBUG, bid, "Skip as not intended for Thin banner size");
                continue;
            }

            if (bid.isActive()) {
                // An active bid that can merge with the new parameters is reused without
                // reloading. Otherwise it is reset and loaded again.
                if (loadParams.canMergeWith(bid.contentRequest)) {
                    MediationAd content = bid.placement;
                    if (content != null && AdUtils.meetsMinimum(bid, Log.DEBUG)) {
                        String wonPrice = "$" + AdUtils.formatPrice(bid.contentRequest.costPerMille);
                        String message = "Cached Bid " + wonPrice;
                        AdsService.log(Log.DEBUG, bid, content.getSourceName() + ": " + message);
                    }
                    linked.attachUnit(bid, this);
                    linked.onPriceReceived(bid.contentRequest.costPerMille);
                    continue;
                } else {
                    AdsService.log(Log.DEBUG, bid, "The ad will be destroyed due to a change in the requested ad size.");
                    bid.reset();
                }
            }
            bid.load(loadParams, requestId, linked.bidFloor);
            linked.attachUnit(bid, this);
        }
        // running must be cleared first, because isBiddingComplete returns false while it is set.
        running = false;
        if (isBiddingComplete()) {
            linked.onBiddingFinished();
        }
    }

    public final boolean isBiddingComplete() {
        if (running) return false;
        for (BaseBidAd bidder : bidders) {
            if (bidder.handler == 10)
                return false;
        }
        return true;
    }
    

    /**
     * Only active bids are counted. Ties go to the later bidder, because a bid replaces best
     * unless best is strictly higher: two bids at 1.0 return the second.
     */
    public final MediationLoader getBestBid() {
        MediationLoader best = null;
        for (MediationLoader bid : bidders) {
            if (bid.isActive() && (best == null || !(best.contentRequest.costPerMille > bid.contentRequest.costPerMille)))
                best = bid;
        }
        return best;
    }
}
