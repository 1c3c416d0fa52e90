/*
 * Adapts Bigo load callbacks to the mediation request held in loadListener, for both direct loads
 * and bidding. A direct load wraps the ad through createAd and passes it on at once through
 * deliverAd. A bid load records the price from the AdBid, keeps the wrapped ad in bidAd and the
 * AdBid in bid, and then waits. j reports a win to the AdBid and delivers bidAd; e reports a loss.
 * After destroy drops bid and bidAd, j answers with an error and e only logs.
 */
package com.velvovik.adapters.bigo;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.mediation.core.a;
import com.velvovik.mediation.core.b;
import com.velvovik.mediation.core.c;
import com.velvovik.mediation.core.d;
import com.velvovik.mediation.core.e;
import com.velvovik.mediation.core.i;
import com.velvovik.mediation.core.u;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardVideoAd;

import unnamed.AdError2;
import unnamed.NetworkId;

public abstract class BigoAdBase extends b implements AdLoadListener, c, e {

    // Some networks are reported to Bigo under their own names
    public static String getNetworkName(int networkId) {
        switch (networkId) {
            case 1:
                return "Liftoff";
            case 5:
                return "Applovin";
            case 14:
                return "ironSource";
            case 32:
                return null;
            default:
                return NetworkId.nameOf(networkId);
        }
    }

    public i loadListener;
    public a bidAd;
    public AdBid bid;
    public String statusText;

    @Override
    public final String b() {
        return statusText;
    }

    public a createAd(Ad ad) {
        return new BigoRewardedAd((RewardVideoAd) ad);
    }

    @Override
    public final void destroy() {
        super.destroy();
        bid = null;
        bidAd = null;
    }

    @Override
    public final boolean isExpired() {
        if (super.isExpired()) return true;
        // bidAd is set only on the bid path, so after a direct load, or after destroy, this
        // adapter always reports expired.
        a bidAd = this.bidAd;
        return bidAd == null || bidAd.isExpired();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The listener is taken and cleared before anything else, so a second callback for the
        // same load finds null and only destroys its ad.
        i request = loadListener;
        loadListener = null;

        if (request == null) {
            try {
                ad.destroy();
            } catch (Throwable ignored) {
            }
            return;
        }

        boolean isBid = request instanceof d;
        if (isBid) {
            AdBid adBid = ad.getBid();
            // With no AdBid or no price the ad can't enter the auction: it is destroyed and the
            // request gets AdError2 code 10 through u.
            Double cpm = adBid != null ? adBid.getPrice() : null;
            if (cpm == null) {
                try {
                    ad.destroy();
                } catch (Throwable e) {
                    com.velvovik.internal.services.k.p(5, request,
                            "Destroy ad failed " + Log.getStackTraceString(e));
                }
                ((com.velvovik.internal.content.nativead.c) request)
                        .u(new AdError2(10, "Not bidding placement"));
                return;
            }

            statusText = "Not used";
            bid = ad.getBid();
            setRevenuePrecision(1);
            setCostPerMille(cpm);
        }

        // The creative id is set on this adapter first and then copied from it to the wrapped ad,
        // so both report the same value.
        a adCopy = createAd(ad);
        setCreativeId(ad.getCreativeId());
        adCopy.setCreativeId(getCreativeId());


        if (isBid) {
            adCopy.setRevenuePrecision(getRevenuePrecision());
            adCopy.setCostPerMille(getCostPerMille());
            // The wrapped ad takes this adapter's price at precision 1 and waits in bidAd until j
            // or e settles the auction.
            this.bidAd = adCopy;
            ((com.velvovik.internal.bidding.e) request).g0(this, null);
        } else {
            deliverAd(request, adCopy);
        }
    }

    @Override
    public final void onError(AdError error) {
        i request = loadListener;
        if (request != null) {
            AdError2 e = AdUtils.mapBigoError(error);
            ((com.velvovik.internal.content.nativead.c) request).u(e);
        }
        loadListener = null;
    }

    /**
     * Both createAd and this method assume a rewarded video. A subclass that returns a different
     * wrapper from createAd needs its own deliverAd, or the BigoRewardedAd cast throws.
     */
    public void deliverAd(i request, a adCopy) {
        ((u) (com.velvovik.internal.content.nativead.c) request).o((BigoRewardedAd) adCopy);
    }

    @Override
    public final void e(double cpm, int reason, int winnerNetworkId) {
        if (bid == null) {
            Log.e("CAS.AI", "Bigo Bid client is null");
            return;
        }
        // Map the auction loss reason to the code Bigo expects
        int bigoReason;
        // For example, reason 102 becomes 101, and an unlisted reason such as 7 becomes 1.
        switch (reason) {
            case 100:
                bigoReason = 100;
                break;
            case 101:
            case 102:
            case 103:
                bigoReason = 101;
                break;
            default:
                bigoReason = 1;
                break;
        }
        bid.notifyLoss(cpm, getNetworkName(winnerNetworkId), bigoReason);
    }

    @Override
    public final void j(com.velvovik.internal.content.nativead.c request, double cpm, int networkId) {
        // bid is null when destroy has run or the load never took the bid path, so there is
        // nothing to notify or deliver.
        if (bid == null) {
            request.u(new AdError2(0, "Bid client is null"));
            return;
        }
        a bidAd = this.bidAd;
        if (bidAd == null) {
            request.u(new AdError2(0, "Bid Ad is null"));
            return;
        }
        String network = getNetworkName(networkId);
        bid.notifyWin(cpm, network);
        deliverAd(request, bidAd);
    }
}
