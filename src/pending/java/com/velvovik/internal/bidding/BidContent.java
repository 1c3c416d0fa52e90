/*
 * Wraps one bidding mediation unit and tracks the life of its bid: the price it won or cleared at,
 * the source that set that price, and an expiry time. onBidReceived stores the network's price and
 * raw response, falling back to a configured floor when the price arrives as zero. isActive lapses
 * the bid once it expires, and onLossNotice forwards losses to the wrapped content. loadContent
 * hands the won content to a request. All of these read and write the placement, bidPrice,
 * clearingSourceId and expireTime fields, and reset clears them so a new bid can start.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.content.AbstractAd;
import com.velvovik.internal.content.AdParams;
import com.velvovik.internal.content.ContentException;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainAdFactory;
import com.velvovik.internal.main.MainAdsHolder;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdBid;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.AdLoadRequest;
import com.velvovik.mediation.core.BidAdContent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ReusableAd;
import com.velvovik.sdk.base.CASThreads;

import unnamed.AdError;
import unnamed.StringExtensions;

public final class BidContent extends BaseBidAd {
    public BidContent(MediationUnit adapter, AdContentRequest request) {
        super(adapter, request);
    }

    @Override
    public final boolean isActive() {
        // An expireTime of 0 means the bid never lapses. For example, a bid received at time T
        // gets T+300000, so at T+300001 the listener gets onAdExpired, the content gets loss code
        // 102, and the unit is reset.
        boolean active = super.isActive();
        if (!active)
            return false;
        long expireTime = this.expireTime;
        if (expireTime == 0 || expireTime > System.currentTimeMillis())
            return true;
        MediationAd adAgent = placement;
        if (adAgent != null) {
            MediationAdListener listener = adAgent.getListener();
            if (listener != null)
                listener.onAdExpired(adAgent);
            if (adAgent instanceof BidAdContent) {
                try {
                    ((BidAdContent) adAgent).onLossNotice(bidPrice, 102, clearingSourceId);
                } catch (AssertionError e) {
                    // AssertionError is rethrown, while any other failure inside the adapter is
                    // only logged so that the expiry check still completes.
                    throw e;
                } catch (Throwable t) {
                    AdsService.log(Log.ERROR, this, "Notice loss on expire " + Log.getStackTraceString(t));
                }
            }
            reset();
        }
        // This returns false once the bid has expired, whether or not a placement existed to
        // notify.
        return false;
    }

    @Override
    public final void onLossNotice(double maxPrice, int lossCode, int secondSourceId) {
        // Nothing happens unless the placement is bid content and the unit is not blocked.
        MediationAd adAgent = placement;
        BidAdContent content = adAgent instanceof BidAdContent ? (BidAdContent) adAgent : null;
        if (content == null)
            return;
        if (isBlocked()) {
            AdsService.log(Log.DEBUG, this, "Operation Notice Loss not applied");
            return;
        }
        // The highest known competing price is kept. With bidPrice 1.2 and maxPrice 1.5, the price
        // becomes 1.5 from secondSourceId, while a maxPrice of 1.0 changes nothing. This update
        // applies even when the notice is held back below.
        if (bidPrice < maxPrice) {
            bidPrice = maxPrice;
            clearingSourceId = secondSourceId;
        }

        // Codes of 100 and above are not forwarded while the bid is still unexpired, except for
        // source id 74. Codes below 100 are always forwarded.
        if (lossCode >= 100) {
            long expireTime = this.expireTime;
            if (expireTime != 0 && expireTime >= System.currentTimeMillis()
                    && unit.network.sourceId != 74)
                return;
        }

        if (AdUtils.meetsMinimum(this, Log.DEBUG)) {
            String clearingName = AdUtils.findMediationById(clearingSourceId).name;
            String clearing = "$" + AdUtils.formatPrice(bidPrice);
            String message = "Loss notice reason " + lossCode + ", won " + clearingName + ":" + clearing;
            AdsService.log(Log.DEBUG, this, content.getSourceName() + ": " + message);
        }
        try {
            content.onLossNotice(bidPrice, lossCode, clearingSourceId);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable t) {
            AdsService.log(Log.ERROR, this, "Loss notice " + Log.getStackTraceString(t));
        }
        // After forwarding a notice, the unit is reset, so the bid stops being active.
        reset();
    }

    @Override
    public final int getRevenuePrecision() {
        MediationAd content = placement;
        // This returns 0 when there is no placement.
        return content != null ? content.getRevenuePrecision() : 0;
    }

    @Override
    public final void loadContent(AdContentRequest request, double bidFloor, int defaultAdSourceId) {
        MediationAd agent = placement;
        // Loading fails at once if the unit is blocked or holds no content.
        if (isBlocked() || agent == null) {
            request.fail(new AdError(0, "Operation Load ad Content not applied"));
            return;
        }
        // BiddingController.isBiddingComplete reports bidding as unfinished while a bidder's
        // handler is 10.
        handler = 10;
        // The floor lifts the clearing price. With bidPrice 0.5 and bidFloor 0.8, the price
        // becomes 0.8 and the clearing source becomes defaultAdSourceId.
        if (bidPrice < bidFloor) {
            bidPrice = bidFloor;
            clearingSourceId = defaultAdSourceId;
        }
        // No clearing price known, so use 80% of the bid price
        if (bidPrice < 0.0001)
            bidPrice = contentRequest.costPerMille * 0.8;

        if (AdUtils.meetsMinimum(this, Log.DEBUG)) {
            String wonPrice = "$" + AdUtils.formatPrice(contentRequest.costPerMille);
            String clearingPrice = "$" + AdUtils.formatPrice(bidPrice);
            String clearingName = AdUtils.findMediationById(clearingSourceId).name;
            String message = "Won notice " + wonPrice + ", clearing price " + clearingPrice + " from " + clearingName;
            AdsService.log(Log.DEBUG, this, agent.getSourceName() + ": " + message);
        }

        // The placement is detached here so that the content moves to the request. ReusableAd
        // content is the exception: it stays attached with handler 11, and the final reset is
        // skipped.
        expireTime = 0;
        placement = null;
        boolean reset = true;
        if (agent instanceof ReusableAd) {
            handler = 11;
            placement = agent;
            reset = false;
        }
        request.unit = unit;
        if (agent instanceof BidAdContent) {
            // The load_timeout parameter is multiplied by 1000. request.cancel() runs before the
            // request is posted on CASThreads.handler with that delay.
            int timeout = unit.network.getParams().getIntParameter(50, "load_timeout") * 1000;
            request.cancel();
            CASThreads.handler.postDelayed(timeout, request);
            try {
                MediationAd adAgent = agent;
                AdBid fetchAd = adAgent instanceof AdBid ? (AdBid) adAgent : null;
                if (fetchAd != null) {
                    AdLoadCallback loadListener = request.getLoadCallback();
                    if (loadListener != null) {
                        // The load callback sees the fetched bid before the content load starts.
                        loadListener.onFetchedBid(request, fetchAd);
                    }
                }
                ((BidAdContent) agent).loadContent(request, bidPrice, clearingSourceId);
            } catch (Throwable e) {
                // On failure, the unit resets, reports the error through onError and request.fail,
                // and returns early.
                reset();
                ContentException error = new ContentException("Load ad content exception", e);
                onError(error, false);
                request.fail(error);
                return;
            }
        } else {
            // Content that is not bid content is delivered to the request as already loaded.
            request.onAdLoaded(agent, null);
        }
        if (reset) reset();
    }

    @Override
    public final void onBidReceived(AdLoadRequest owner, MediationAd responseAd) {
        // A price of zero or less is treated as unknown. The loop then looks for a registry unit
        // from the same source whose name contains "Bid" and takes the bid floor for this format
        // at that unit's index. For example, if units[2] matches and that format's floors has
        // three entries, floors[2] is used. The search continues past matches that have no floor.
        double price = responseAd.getCostPerMille();
        contentRequest.costPerMille = price;
        if (contentRequest.costPerMille <= 0) {
            MainAdAdapter adapter = MainAdFactory.getAdapter(((AbstractAd) owner).placement);
            if (adapter != null) {
                MainAdsHolder holder = adapter.adsHolder;
                if (holder != null) {
                    int sourceId = responseAd.getSourceId();
                    int format = ((AdContentRequest) owner).format;

                    // Look up the predefined price of the bidding unit of the same source
                    int count = holder.registry.units.length;
                    Float predefinedPrice = null;
                    for (int index = 0; index < count; index++) {
                        MediationUnit candidate = holder.registry.units[index];
                        if (candidate.network.sourceId == sourceId && StringExtensions.contains(candidate.name, "Bid")) {
                            float[] floors = holder.registry.bidFloors[AdTypes.indexOf(format)];
                            if (floors != null && index >= 0 && index < floors.length)
                                predefinedPrice = floors[index];
                            else
                                predefinedPrice = null;
                            if (predefinedPrice != null)
                                break;
                        }
                    }
                    if (predefinedPrice != null) {
                        float floorPrice = predefinedPrice;
                        String message = "Loaded encrypted price so used predefined value " + floorPrice;
                        if (AdUtils.meetsMinimum(this, Log.WARN))
                            AdsService.log(Log.WARN, this, responseAd.getSourceName() + ": " + message);

                        // The floor replaces the price, the revenue precision is set to 3, and the
                        // extras are marked with cas_bid_unknown.
                        responseAd.setCostPerMille(floorPrice);
                        responseAd.setRevenuePrecision(3);
                        contentRequest.costPerMille = responseAd.getCostPerMille();

                        AdExtras extras = responseAd.getExtras();
                        if (extras != null)
                            ((AdParams) extras).setParameter(1, "cas_bid_unknown");
                    }
                }
            }
            if (contentRequest.costPerMille <= 0) {
                // If no price can be found, the bid fails and the base class never receives it.
                failBid(9);
                return;
            }
        }
        BidAdContent content = responseAd instanceof BidAdContent ? (BidAdContent) responseAd : null;
        String response;
        // The raw response is "Not Used" when the ad is not bid content or gives no response.
        if (content == null || (response = content.getBidResponse()) == null)
            response = "Not Used";
        contentRequest.rawResponse = response;
        // Bid expires five minutes after it is received
        expireTime = System.currentTimeMillis() + 5 * 60 * 1000;
        // The base class is called last, after the price, response and expiry are set.
        super.onBidReceived(owner, responseAd);
    }

    @Override
    public final void setRevenuePrecision(int precision) {
        MediationAd content = placement;
        if (content != null) content.setRevenuePrecision(precision);
    }

    @Override
    public final void reset() {
        // Price, response and expiry are cleared before the base reset, so isActive sees no expiry
        // for a fresh bid.
        contentRequest.rawResponse =  null;
        contentRequest.costPerMille = 0.0;
        expireTime = 0L;
        super.reset();
    }
}
