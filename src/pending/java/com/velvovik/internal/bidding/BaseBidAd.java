/*
 * Shared base for bids in a mediation auction. It holds the bid's expiry, the top competing price
 * and its loss reason, a weakly held listener and the extras, and answers markup, unit id and
 * readiness from the underlying request. load resets the prices and, unless state is already 10,
 * hands the request to its adapter with this object as the load callback. failBid turns a numeric
 * reason into a message, sends a loss notice and fails the request.
 */
package com.velvovik.internal.bidding;

import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.internal.content.AdContentParams;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.mediation.MediationAdBase;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.api.MediationBidListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationBidAd;
import com.velvovik.mediation.core.MediationExtras;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.AdError;

public abstract class BaseBidAd extends MediationAdBase
        implements MediationBidAd {

    /**
     * Default lossReason, restored on every load.
     */
    protected static final int LOSS_REASON_OTHER = 33;

    /**
     * Its value holds a WeakReference to the listener, so the bid never keeps its listener
     * reachable.
     */
    public final UnityTokenHelper listenerHolder;
    public AdContentParams extras;
    /**
     * Time in milliseconds after which the bid is stale; 0 means no expiry has been set.
     */
    public long expireTime;
    /**
     * Highest competing price reported through notices, raised only when a higher one arrives.
     */
    public double bidPrice;
    public int lossReason;

    public BaseBidAd(MediationUnit manager,
                     AdContentRequest request) {
        super(manager, request);
        lossReason = LOSS_REASON_OTHER;
        listenerHolder = new UnityTokenHelper(null, (byte) 2);
    }

    public void load(AdContentRequest fromRequest,
                     String auctionId,
                     double price) {
        expireTime = 0;
        bidPrice = 0.0;
        lossReason = LOSS_REASON_OTHER;
        // The cast requires this.request to be an RtbBannerAd; any other request type throws
        // ClassCastException here.
        RtbBannerAd request = (RtbBannerAd) this.request;
        request.costPerMille = price;
        request.rawResponse = null;
        // Price and markup are reset even when state is already 10, but the adapter load is not
        // started again.
        if (state == 10)
            return;
        pendingRequest = null;
        bidAd = null;
        state = 10;
        request.copyStateFrom(fromRequest);
        request.setLoadCallback(this);
        request.initAdapter();
    }

    @Override
    public final String getAdMarkup() {
        return request.rawResponse;
    }

    @Override
    public final MediationAd getReadyAd() {
        return isAdReady() ? this : null;
    }

    @Override
    public final String getUnitId() {
        return request.unitId;
    }

    @Override
    public final void setUnitId(String id) {
        request.unitId = id;
    }

    @Override
    public final MediationExtras getExtras() {
        return extras;
    }

    @Override
    public final void setExtras(MediationExtras value) {
        extras = (AdContentParams) value;
    }

    @Override
    public final MediationBidListener getListener() {
        // Returns null when no listener was set or the listener has been garbage-collected.
        Reference reference = (WeakReference) listenerHolder.value;
        return (MediationBidListener) (reference != null ? reference.get() : null);
    }

    @Override
    public final void setListener(MediationBidListener listener) {
        WeakReference reference = new WeakReference<>(listener);
        listenerHolder.value = reference;
    }

    @Override
    public final int getPenaltySeconds() {
        return manager.controller.getLoader().getInt(0, "bid_penalty_sec");
    }

    @Override
    public String getCreativeId() {
        MediationAd bidAd = this.bidAd;
        return bidAd != null ? bidAd.getCreativeId() : null;
    }

    @Override
    public void setCreativeId(String id) {
        MediationAd bidAd = this.bidAd;
        if (bidAd != null) {
            bidAd.setCreativeId(id);
        }
    }

    @Override
    public boolean isExpired() {
        return !isAdReady();
    }

    /**
     * Reason codes map to messages: 3 is an invalid response, 7 missing markup, 9 missing price
     * and 10 missing data or currency, and any other code gets a generic message. State becomes 2,
     * then a loss notice is sent before the request fails.
     */
    public final void failBid(int bidReason) {
        String message;
        switch (bidReason) {
            case 3:
                message = "Invalid Bid response";
                break;

            case 7:
                message = "Missing ad markup";
                break;

            case 9:
                message = "Missing bid price";
                break;

            case 10:
                message = "Missing minimum data, or invalid currency";
                break;

            default:
                message = "Invalid bid with reason " + bidReason;
                break;
        }
        AdsService.log(3, this, "Failed: " + message);
        state = 2;
        sendLossNotice(0.0, bidReason, LOSS_REASON_OTHER);
        AdError bidFailed = new AdError(0, message);
        onRequestFailed(request, bidFailed);
    }
}
