/*
 * Connects one core mediation load to a Google Mobile Ads mediation load callback. The listener
 * methods record the outcome under the shared lock and clear loadCallback as they report to it. A
 * bid result first has its content loaded with this bridge as listener. Any other ad is wrapped in
 * a WrappedAd and delivered by a posted CallbackTask. GadResponseUtils.applyResponse later reads
 * the same fields.
 */
package com.velvovik.adapters.google.core;

import android.util.Log;

import com.velvovik.adapters.google.wrapper.WrappedAd;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.bidding.BaseBidAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.api.MediationLoadListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationBidAd;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.MediationUnit;
import com.velvovik.sdk.base.CASThreads;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.io.Serializable;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AdError2;
import unnamed.BannerSize;

public final class AdBridge implements MediationLoadListener, Serializable {

    public final int format;
    public final int requestId;
    public final BannerSize options;
    /**
     * Held while the listener methods and applyResponse read or replace the mutable fields; the
     * shown paths release it before calling a callback or starting a load.
     */
    public final ReentrantLock lock;

    public MediationAdLoadCallback loadCallback;
    /**
     * A loaded core ad that was not handed over; applyResponse sends it a loss notice if it is a
     * bid, or destroys it.
     */
    public MediationAd coreAd;
    /**
     * Set only when a non-bid ad is wrapped for delivery; applyResponse returns it as the winner.
     */
    public WrappedAd googleAd;
    /**
     * A null floor fails every load; a floor of 0.011 or less disables the price check.
     */
    public Double costFloor;
    public AdError loadError;
    public AdContentRequest contentAd;

    public AdBridge(int requestId, int format, BannerSize options) {
        this.requestId = requestId;
        this.format = format;
        this.options = options;
        this.lock = new ReentrantLock();
    }

    @Override
    public String getLogTag() {
        return AdTypes.formatName(format).concat(" > Bridge");
    }

    @Override
    public void onAdLoaded(MediationRequest adRequest,
                           MediationAd coreAd) {
        ReentrantLock lock = this.lock;
        lock.lock();
        // Stored before the checks so that, when no callback waits or the floor rejects the ad,
        // applyResponse can still find and release it.
        this.coreAd = coreAd;
        MediationAdLoadCallback loadCallback = this.loadCallback;
        if (loadCallback == null) {
            lock.unlock();
            if (AdsService.isDebugMode())
                AdsService.log(5, this, "(D) Ad loaded but load callback is null");
            return;
        }

        Double costFloor = this.costFloor;
        if (costFloor == null) {
            this.loadCallback = null;
            lock.unlock();
            loadCallback.onFailure(GadResponseUtils.internalError);
            return;
        } else if (costFloor > 0.011 && coreAd.getCostPerMille() < costFloor - 0.005) {
            this.loadCallback = null;
            lock.unlock();
            if (AdsService.isDebugMode())
                AdsService.log(2, this, "(D) Skip load ad bellow floor: " + costFloor);
            loadCallback.onFailure(GadResponseUtils.internalError);
            return;
        }

        // The bid's content is loaded through a copy of the request carrying its source, unit,
        // price and raw response; loadCallback stays set for that load.
        if (coreAd instanceof MediationBidAd) {
            this.coreAd = null;
            if (AdsService.isDebugMode())
                AdsService.log(3, this, "(D) Select loaded bid and try load ad content");
            MediationBidAd bidder = (MediationBidAd) coreAd;
            AdContentRequest contentRequest;
            if (bidder instanceof BaseBidAd)
                contentRequest = ((BaseBidAd) bidder).request.copy();
            else
                contentRequest = ((AdContentRequest) adRequest).copy();

            contentRequest.setSourceId(bidder.getSourceId());
            contentRequest.unitId = bidder.getUnitId();
            contentRequest.costPerMille = bidder.getCostPerMille();
            contentRequest.rawResponse = bidder.getRawResponse();
            contentRequest.setLoadListener(this);
            contentAd = contentRequest;
            lock.unlock();

            try {
                ((MediationBidAd) coreAd).loadContent(contentRequest, 0.001, 0);
            } catch (Throwable e) {
                AdsService.log(5, this, "Load ad content failed " + Log.getStackTraceString(e));
                contentAd = null;
                this.loadCallback = null;
                loadCallback.onFailure(GadResponseUtils.internalError);
            }
            return;
        }

        // Non-bid ads are final: the wrapper becomes the ad's listener and all other bridge state
        // is cleared before delivery.
        WrappedAd finalAd = new WrappedAd(format, coreAd);
        coreAd.setListener(finalAd);
        googleAd = finalAd;
        this.coreAd = null;
        this.loadCallback = null;
        contentAd = null;
        lock.unlock();
        // Success is reported later by CallbackTask kind 0; the cast requires adRequest to be an
        // AdContentRequest.
        CASThreads.post(new CallbackTask(this, (AdContentRequest) adRequest,
                finalAd, loadCallback, (byte) 0));
    }

    @Override
    public void onAdLoadFailed(MediationRequest adRequest,
                               AdError2 error) {
        AdError gadError = new AdError(error.code, error.getMessage(), "com.velvovik");
        ReentrantLock lock = this.lock;
        // The fields are written and the callback is taken under the lock, so a concurrent
        // onAdLoaded and this failure cannot both deliver a result.
        lock.lock();
        loadError = gadError;
        contentAd = null;
        MediationAdLoadCallback loadCallback = this.loadCallback;
        this.loadCallback = null;
        lock.unlock();
        if (loadCallback != null) {
            loadCallback.onFailure(gadError);
        }
    }

    @Override
    public void onContentLoaded(AdContentRequest success,
                                MediationUnit adResult) {

    }
}
