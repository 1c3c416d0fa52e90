/*
 * Coordinates one core ad load with the LevelPlay bids that wait on it. Bids queue in pendingBids.
 * When loadAd receives a core ad, it serves the first bid whose floor the ad meets and answers
 * bids below their floor with no fill. A bid-type core ad first has its content loaded through a
 * copied request that reports back to this bridge. onLoadError fails every queued bid, and
 * loseCoreAd releases the core ad when another network wins. stateLock guards the shared fields,
 * and every listener or third-party call is made after the lock is released.
 */
package com.velvovik.adapters.ironsource.core;

import android.util.Log;

import com.velvovik.adapters.solrivia.AdapterUtils;
import com.velvovik.internal.AdTypes;
import com.velvovik.internal.bidding.BaseBidAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.threads.JobHandler;
import com.velvovik.mediation.api.MediationCallback;
import com.velvovik.mediation.core.AdLoadRequest;
import com.velvovik.mediation.core.BannerCoreAd;
import com.velvovik.mediation.core.BidCoreAd;
import com.velvovik.mediation.core.ContentListener;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.NativeCoreAd;
import com.velvovik.sdk.base.CASThreads;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AdError;
import unnamed.BannerLoadTask;
import unnamed.BannerSize;
import unnamed.RedactionCache;

public final class IronSourceBridge implements MediationCallback {

    public final int adFormat;
    public final BannerSize bannerSize;
    public final double costPerMille;
    public final ReentrantLock stateLock;

    /**
     * Set once a non-bid core ad has been handed to bids; from then on, loseCoreAd leaves the core
     * ad alone.
     */
    public volatile boolean coreApplied;
    /**
     * Holds the last load failure; it is only read for loseCoreAd's log message.
     */
    public volatile AdError loadError;
    /**
     * Holds the core ad awaiting a win or loss decision. It is cleared while a bid ad still needs
     * content, and when the ad loses.
     */
    public volatile CoreAd coreAd;
    /**
     * Holds the copied request whose content load is in flight, and is null otherwise.
     */
    public volatile AdContentRequest contentAd;
    /**
     * Bids waiting for the core ad, oldest first. It is swapped for a fresh queue whenever all its
     * bids are taken out at once.
     */
    public RedactionCache<PendingBid> pendingBids;

    public IronSourceBridge(int adFormat, BannerSize bannerSize, double costPerMille) {
        this.adFormat = adFormat;
        this.bannerSize = bannerSize;
        this.costPerMille = costPerMille;
        this.stateLock = new ReentrantLock();
        this.pendingBids = new RedactionCache<>(2);
    }

    /**
     * Each bid that has a listener gets the NO_FILL code and message; bids without a listener are
     * skipped, and an empty list does nothing.
     */
    public static void notifyNoFill(List<PendingBid> pendingBids) {
        for (PendingBid bid : pendingBids) {
            AdError error = AdError.NO_FILL;
            AdapterAdListener listener = bid.adListener;
            if (listener != null) {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, error.code, error.message());
            }
        }
    }

    /**
     * Takes the core ad out under the lock, so only one caller can notify its loss or destroy it.
     */
    public final void loseCoreAd(double bidPrice, int winnerSourceId) {
        final ReentrantLock lock = stateLock;
        lock.lock();
        // Once the core ad has gone to bids it is in use, so it is neither destroyed nor reported
        // as lost.
        if (coreApplied) {
            lock.unlock();
            AdsService.log(3, this, "Loaded not core ad, but core applied to second place");
            return;
        }
        CoreAd ad = coreAd;
        coreAd = null;
        lock.unlock();
        if (ad == null) {
            AdError error = loadError;
            if (error != null) {
                AdsService.log(3, this, "Core adapter load error: ".concat(error.message()));
                return;
            }
            AdsService.log(3, this, "Core adapter not loading");
            return;
        }
        try {
            // A bid ad is told the winning price and source; any other ad is simply destroyed.
            if (ad instanceof BidCoreAd) {
                ((BidCoreAd) ad).notifyLoss(bidPrice, 102, winnerSourceId);
            } else {
                ad.destroy();
            }
        } catch (AssertionError error) {
            throw error;
        } catch (Throwable error) {
            AdsService.log(6, this, "Notice loss " + Log.getStackTraceString(error));
        }
        if (AdsService.isLogEnabled())
            AdsService.log(2, this, "(D) Core adapter loss");
    }

    @Override
    public final String getLogTag() {
        return AdTypes.formatName(adFormat).concat(" > Bridge");
    }

    @Override
    public final void onContentReady(AdContentRequest contentRequest, ContentListener bridge) {
    }

    /**
     * Called with a ready core ad, either the first one or, after a bid's content load, the loaded
     * content.
     */
    @Override
    public final void loadAd(AdLoadRequest requestData, CoreAd ad) {
        ad.getClass();

        final ReentrantLock lock = stateLock;
        lock.lock();
        coreAd = ad;

        // Drains the queue up to the first usable bid. Bids without a listener are dropped
        // silently, and bids whose floor is too high are collected for no fill.
        List<PendingBid> skipped = new ArrayList<>(pendingBids.size);
        PendingBid nextBid = null;
        while (!pendingBids.isEmpty()) {
            PendingBid bid = pendingBids.removeFirst();
            if (bid.adListener == null) {
                continue;
            }
            final double price = bid.price;
            // Bids with a floor above the core ad price are answered with no fill
            if (price > 0.011 && ad.getCostPerMille() < price - 0.005) {
                if (AdsService.isLogEnabled())
                    AdsService.log(2, bid, "(D) Skip load ad bellow floor");
                skipped.add(bid);
                continue;
            }
            // Bids after the selected one stay queued.
            nextBid = bid;
            break;
        }
        if (nextBid == null) {
            lock.unlock();
            notifyNoFill(skipped);
            return;
        }

        // A bid ad still needs its content. The selected bid goes back to the head of the queue to
        // wait for it, and coreAd stays empty until the content arrives through this bridge's
        // callbacks.
        if (ad instanceof BidCoreAd) {
            coreAd = null;
            pendingBids.addFirst(nextBid);

            final BidCoreAd bidCore = (BidCoreAd) ad;
            AdContentRequest contentRequest;
            // The copy starts from the bid's own request when it has one; otherwise it starts from
            // the caller's request.
            if (bidCore instanceof BaseBidAd) {
                contentRequest = ((BaseBidAd) bidCore).contentRequest.createCopy();
            } else {
                contentRequest = ((AdContentRequest) requestData).createCopy();
            }
            contentRequest.selectAdapter(bidCore.getSourceId());
            contentRequest.unitId = bidCore.getUnitId();
            contentRequest.costPerMille = bidCore.getCostPerMille();
            contentRequest.rawResponse = bidCore.getRawResponse();
            contentRequest.setLoadCallback(this);
            contentAd = contentRequest;
            // The lock is released before loadContent, so the lock is never held during network
            // code and callbacks on other threads are not blocked.
            lock.unlock();

            if (AdsService.isLogEnabled() && AdapterUtils.isLoggable(nextBid, 3))
                AdsService.log(3, nextBid, ad.getSourceName() + ": (D) Select loaded bid and try load ad content");

            try {
                bidCore.loadContent(contentRequest, 0.001, 14);
            } catch (Throwable error) {
                // A failed start fails every queued bid, including the selected one.
                onLoadError(requestData, new AdError(error.getMessage()));
            }

            notifyNoFill(skipped);
            return;
        }

        // From here the core ad is final. The whole queue is taken, and later bids start a fresh
        // one.
        coreApplied = true;
        contentAd = null;
        final RedactionCache<PendingBid> rest = pendingBids;
        pendingBids = new RedactionCache<>(2);
        lock.unlock();

        AdContentRequest contentRequest = (AdContentRequest) requestData;

        // The first bid is delivered with paid false and every remaining bid with paid true; the
        // flag is stored in PendingBid.coreApplied.
        onAdLoaded(nextBid, ad, false, contentRequest);

        while (!rest.isEmpty()) {
            PendingBid bid = rest.removeFirst();
            if (bid.adListener == null) {
                continue;
            }
            onAdLoaded(bid, ad, true, contentRequest);
        }

        notifyNoFill(skipped);
    }

    @Override
    public final void onLoadError(AdLoadRequest requestData, AdError error) {
        error.getClass();

        final ReentrantLock lock = stateLock;
        lock.lock();
        loadError = error;
        contentAd = null;
        final RedactionCache<PendingBid> bids = pendingBids;
        pendingBids = new RedactionCache<>(2);
        lock.unlock();

        notifyNoFill(bids);
    }

    /**
     * Banners need a BannerAdListener and a BannerCoreAd and are finished on the main thread.
     * Other formats attach the bid as the ad's listener and report success directly.
     */
    public final void onAdLoaded(PendingBid bid, CoreAd content, boolean paid, AdContentRequest contentAd) {
        if (AdsService.isLogEnabled() && AdapterUtils.isLoggable(bid, 3))
            AdsService.log(3, bid, content.getSourceName() + ": (D) Loaded ad content");
        bid.coreApplied = paid;

        if (AdTypes.isBanner(adFormat)) {
            NativeCoreAd bannerRequest = (NativeCoreAd) contentAd;
            AdapterAdListener listener = bid.adListener;
            BannerAdListener callback = listener instanceof BannerAdListener ? (BannerAdListener) listener : null;
            // Without a banner listener the bid is left unanswered.
            if (callback == null) {
                return;
            }
            BannerCoreAd bannerAd = content instanceof BannerCoreAd ? (BannerCoreAd) content : null;
            // The ad cannot be shown as a banner, so the bid fails with an internal error and
            // bid.coreAd stays unset.
            if (bannerAd == null) {
                callback.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 0, "Loaded ad but not implement Banner Ad");
                return;
            }
            bid.coreAd = content;
            JobHandler handler = CASThreads.backgroundHandler;
            CASThreads.runOnMainThread(new BannerLoadTask(content, bid, bannerAd,
                    bannerRequest, callback, (byte) 8));
            return;
        }
        bid.coreAd = content;
        content.setListener(bid);

        AdapterAdListener listener = bid.adListener;
        if (listener != null) {
            listener.onAdLoadSuccess();
        }
    }
}
