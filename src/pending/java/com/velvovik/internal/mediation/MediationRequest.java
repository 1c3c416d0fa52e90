/*
 * Runs one ad load across a bidding controller and a waterfall controller and delivers the winner
 * to an AdContentRequest. loadAd sets the floor and bid-only mode, stores the container and calls
 * beginRequest. beginRequest raises the floor from each side's best unit and posts bidding, plus
 * the waterfall in parallel mode. startRequest posts the waterfall in sequential mode or goes
 * straight to completeRequest. completeRequest waits for both sides, compares their best CPMs,
 * reports win and loss and delivers the ad; otherwise it reports the highest error code. priority
 * acts as a budget of extra rounds after a failure.
 */
package com.velvovik.internal.mediation;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.bidding.BaseBidAd;
import com.velvovik.internal.bidding.BiddingController;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationRequestCallback;
import com.velvovik.sdk.base.CASThreads;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.AdError2;
import unnamed.ComposeDebugUtils;

public final class MediationRequest implements LogTagProvider, MediationRequestCallback {

    public final int adType;

    public final BiddingController biddingRequest;
    public final WaterfallController waterfall;
    public final UnityTokenHelper unityHolder;

    /**
     * When true the waterfall starts alongside bidding in beginRequest; when false it starts from
     * startRequest.
     */
    public final boolean parallel;
    /**
     * Extra rounds left after a failed round. A value of 100 allows exactly one more round.
     */
    public int priority;
    public boolean biddingOnly;
    /**
     * Highest floor seen in the current round. Only applyFloor raises it, and completeRequest
     * resets it to 0 once the round is decided.
     */
    public double bidFloor;

    public AdContentRequest container;

    public MediationRequest(
            int type,
            BiddingController bidding,
            WaterfallController waterfall,
            int priority,
            boolean preload) {
        this.adType = type;

        this.biddingRequest = bidding;
        this.waterfall = waterfall;

        this.priority = priority;
        this.parallel = preload;
        this.unityHolder = new UnityTokenHelper(null, (byte) 2);
    }

    @Override
    public String getLogTag() {
        AdContentRequest container = this.container;
        return container != null
                ? container.getLogTag()
                : AdTypes.typeName(adType);
    }

    public final void loadAd(AdContentRequest container) {
        applyFloor(container.floor);
        // Bid-only mode needs at least one bidder and the cas_mediation_bid_only parameter; with
        // no bidders the flag stays false even when the parameter is set.
        biddingOnly = biddingRequest.bidders.length > 0 && container.getParameter("cas_mediation_bid_only") != null;
        if (biddingOnly) AdsService.log(3, this, "Request use Bidding Only mode");
        this.container = container;

        beginRequest();
    }

    public final void startRequest() {
        if (biddingOnly || parallel) {
            completeRequest();
        } else {
            WaterfallController request = waterfall;
            request.listener = this;
            // A position at or past the end restarts the waterfall from half its priority, using
            // integer division: priority 5 gives place 2.
            if (request.position >= request.units.length) {
                request.position = request.priority / 2;
                AdsService.log(2, request, "Begin request from place " + request.position);
            }
            CASThreads.backgroundHandler.post(request);
        }
    }

    public final void beginRequest() {
        // Does nothing once the container has been cleared by completeRequest.
        if (container == null) return;

        BiddingController request = biddingRequest;
        if (priority > 0) {
            // In bid-only mode the priority budget is dropped, so no extra rounds happen.
            if (biddingOnly) {
                request.priority = 0;
                priority = 0;
            } else {
                AdsService.log(2, this, "Begin request with priority " + priority);
            }
        }

        AdUnitHandler first = request.getBestUnit();
        if (first != null) applyFloor(first.info.cpm);

        if (!biddingOnly) {
            WaterfallController wf = waterfall;
            first = wf.getBestUnit();
            if (first != null) applyFloor(first.info.cpm);

            if (parallel) {
                wf.listener = this;
                if (wf.position >= wf.units.length) {
                    wf.position = wf.priority / 2;
                    AdsService.log(2, wf, "Begin request from place " + wf.position);
                }
                CASThreads.backgroundHandler.post(wf);
            }
        }

        request.listener = this;
        // Bidding is started only when isCompleted is true, and is marked loading before it is
        // posted.
        if (request.isCompleted()) {
            AdsService.log(2, request, "Begin request");
            request.loading = true;
            CASThreads.backgroundHandler.post(request);
        }
    }

    public final void completeRequest() {
        WaterfallController waterfall = this.waterfall;
        BiddingController bidding = biddingRequest;
        UnitsController biddingContext = bidding;
        UnitsController waterfallContext = waterfall;
        BaseBidAd[] bidders = bidding.bidders;
        AdUnitHandler[] units = waterfall.units;

        AdUnitHandler fill;
        AdUnitHandler lose;

        // Does nothing until bidding reports completion and, outside bid-only mode, the waterfall
        // position has passed its last unit.
        if (!bidding.isCompleted()) {
            AdsService.log(3, biddingContext, "Waiting for completion");
            return;
        } else if (!biddingOnly && waterfall.position < units.length) {
            AdsService.log(3, waterfallContext, "Waiting for completion");
            return;
        }

        AdContentRequest container = this.container;
        // A released container, or one whose getContainer is null, ends the round with
        // onLoadCompleted(null, null) and no win or loss reports.
        if ((container != null ? container.getContainer() : null) == null) {
            AdsService.log(3, this, "Ad Container is not exist");
            this.container = null;
            if (container != null) {
                container.onLoadCompleted(null, null);
            }
            return;
        }

        fill = bidding.getBestUnit();
        lose = biddingOnly ? null : waterfall.getBestUnit();
        UnitsController winnerContext;
        UnitsController loserContext;
        // Bidding wins ties: a bid of 2.0 against a waterfall 2.0 keeps bidding as winner, while a
        // waterfall 2.5 swaps them. With no bid unit, the waterfall unit, possibly null, becomes
        // fill.
        if (fill != null && (lose == null || !(fill.info.cpm < lose.info.cpm))) {
            winnerContext = biddingContext;
            loserContext = waterfallContext;
        } else {
            AdUnitHandler nextFill = lose;
            lose = fill;
            fill = nextFill;
            winnerContext = waterfallContext;
            loserContext = biddingContext;
        }

        bidFloor = 0.0;
        if (fill != null) {
            AdsService.log(3, this, "Ads status: Loaded");
            consumePriority(true);

            MediationAd adUnit = fill.takeAd();
            // When takeAd gives null, completeRequest runs again to pick the best units afresh.
            if (adUnit == null) {
                AdsService.log(6, this, "Win unit return null from free ad");
                completeRequest();
                return;
            }

            if (lose != null) {
                MediationAd loseAd = lose.loadedAd;
                if (loseAd != null && AdUtils.isLoggable(loserContext, 3)) {
                    AdsService.log(3, loserContext, loseAd.getSourceName() + ": " + "Loss with " + "$" + AdUtils.formatPrice(lose.info.cpm));
                }

                loserContext.onLoss(fill);
            }

            if (AdUtils.isLoggable(winnerContext, 3)) {
                AdsService.log(3, winnerContext, adUnit.getSourceName() + ": " + "Won with " + "$" + AdUtils.formatPrice(adUnit.getCostPerMille()));
            }

            winnerContext.onWin(fill, lose);
            // The container is cleared before onAdLoaded so that beginRequest ignores this round
            // afterwards. Exceptions from the callback are logged, not thrown.
            this.container = null;
            try {
                container.onAdLoaded(adUnit, fill.info);
            } catch (AssertionError error) {
                throw error;
            } catch (Throwable error) {
                AdsService.log(6, this, "On Load success callback failed " + Log.getStackTraceString(error));
            }

            return;
        }

        // Reports the error with the highest code across all bidders and waterfall units, keeping
        // the first on ties. With codes 2 and 3 it picks 3; if no code exceeds 0, the initial
        // AdError2(0, null) is reported.
        AdError2 fillError = new AdError2(0, null);
        for (BaseBidAd bid : bidders) {
            AdError2 convert = bid.error;
            if (convert != null && fillError.code < convert.code) {
                fillError = convert;
            }
        }

        for (AdUnitHandler unit : units) {
            AdError2 convert = unit.error;
            if (convert != null && fillError.code < convert.code) {
                fillError = convert;
            }
        }

        // While priority remains, the whole round starts over instead of failing.
        if (consumePriority(false)) {
            this.beginRequest();
            return;
        }

        if (AdUtils.isLoggable(this, 3)) {
            AdsService.log(3, this, "Ads status: " + fillError);
        }

        AdContentRequest container2 = this.container;
        if (container2 != null) {
            this.container = null;
            container2.onLoadFailed(fillError);
        }
    }

    /**
     * Only raises the floor: applyFloor(1.5) then applyFloor(1.0) leaves 1.5.
     */
    public final void applyFloor(double floor) {
        if (bidFloor < floor) {
            bidFloor = floor;
            AdsService.log(2, this, "Apply request floor " + floor);
        }
    }

    /**
     * Every unit of context whose network id equals errorCode is reset, marked with error, passed
     * to notifyListener and logged.
     */
    public final void applyPenalty(UnitsController context, int errorCode, AdError2 error) {
        int count = context.getUnitCount();
        for (int index = 0; index < count; ++index) {
            AdUnitHandler unit = context.getUnit(index);
            if (unit.config.network.id == errorCode) {
                unit.reset();
                unit.setError(error, true);
                notifyListener(unit, context);
                AdsService.log(5, unit, "Ad Unit get penalty with error: " + error);
            }
        }
    }

    /**
     * Returns false only when no priority is left. force or a value of 100 empties the budget at
     * once, and other values drop by one. So 3 allows rounds at 2, 1 and 0 before the next call
     * returns false. At 0, bidding's priority is zeroed too, and the waterfall's unless it is
     * negative.
     */
    public final boolean consumePriority(boolean force) {
        int current = priority;
        if (current <= 0) return false;

        if (force || current == 100) {
            priority = 0;
            current = 0;
        } else {
            --current;
            priority = current;
        }

        if (current == 0) {
            WaterfallController waterfall = this.waterfall;
            if (waterfall.priority >= 0) {
                waterfall.priority = 0;
            }

            biddingRequest.priority = 0;
        }

        return true;
    }

    public final void notifyListener(AdUnitHandler unit, UnitsController context) {
        // Continues only while the object weakly held by unityHolder is still reachable.
        Reference ref = (WeakReference) unityHolder.holder;
        Object localHolder = ref != null ? ref.get() : null;
        if (localHolder == null) return;

        ComposeDebugUtils.traceEvent();
    }
}
