/*
 * Runs one Mintegral native load and turns its result into a NativeAd2. run builds a bid handler
 * when the request carries a bid response, or a plain handler otherwise; it then makes this object
 * the handler's listener and starts the load. onAdLoaded wraps the first campaign, sets price and
 * creative data, and fetches a missing icon or media image before the ad reports itself loaded.
 * onAdLoadError reports failure and releases the handlers, and clicks and impressions are
 * forwarded through the created ad's listener.
 */
package com.velvovik.adapters.mintegral;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.NativeLoadRequest;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

import unnamed.AdError2;

public final class NativeAdLoader implements NativeListener.NativeAdListener, com.velvovik.mediation.core.AdLoadHandler, Runnable {

    public MBBidNativeHandler bidHandler;
    public MBNativeHandler nativeHandler;
    public NativeLoadRequest adRequest;
    public NativeAd2 nativeAd;

    @Override
    public final void onAdFramesLoaded(List list) {
    }

    @Override
    public final void onAdLoaded(List campaigns, int i) {
        // An empty or null list goes down the error path, which also releases the handlers.
        if (campaigns == null || campaigns.isEmpty()) {
            onAdLoadError("Loaded zero campaigns");
            return;
        }
        NativeLoadRequest request = this.adRequest;
        if (request == null) {
            return;
        }
        // adRequest is cleared before the ad is built, so a repeated callback returns at the null
        // check; from here NativeAd2 holds the request and answers it.
        adRequest = null;
        // Only the first campaign is used, matching ad_num 1 in run.
        Campaign campaign = (Campaign) campaigns.get(0);
        NativeAd2 nativeAd = new NativeAd2(
                campaign,
                request,
                this.nativeHandler,
                this.bidHandler
        );
        nativeAd.setCostPerMille(((AdContentRequest) request).costPerMille);

        this.nativeAd = nativeAd;

        MBBidNativeHandler bidHandler = this.bidHandler;
        if (bidHandler != null) {
            nativeAd.setCreativeId(bidHandler.getCreativeIdWithUnitId());
            nativeAd.setRevenuePrecision(1);
        }
        MBNativeHandler handler = this.nativeHandler;
        // If both handlers were set, the plain handler's creative id and precision would be
        // applied last and win.
        if (handler != null) {
            nativeAd.setCreativeId(handler.getCreativeIdWithUnitId());
            nativeAd.setRevenuePrecision(2);
        }

        // The icon is fetched first, and NativeAd2 chains the media image after it. With nothing
        // to fetch, loadSuccess with id 2 completes at once, because its media check finds nothing
        // missing.
        if (nativeAd.getIconUri() != null && nativeAd.getIcon() == null) {
            campaign.loadIconUrlAsyncWithBlock(nativeAd);
        } else if (nativeAd.getMediaImageUri() != null && nativeAd.getMediaImage() == null) {
            campaign.loadImageUrlAsyncWithBlock(nativeAd);
        } else {
            nativeAd.loadSuccess(null, 2);
        }
    }

    @Override
    public final void onAdLoadError(String message) {
        NativeLoadRequest request = this.adRequest;
        // Reports only while the request is still pending; the handlers are released in either
        // case.
        if (request != null) {
            AdError2 adError = AdUtils.mapErrorMessage(message);
            ((AdContentRequest) request).onAdFailedToLoad(adError);
        }
        adRequest = null;

        MBNativeHandler nativeHandler = this.nativeHandler;
        if (nativeHandler != null) {
            nativeHandler.release();
        }
        this.nativeHandler = null;

        MBBidNativeHandler bidHandler = this.bidHandler;
        if (bidHandler != null) {
            bidHandler.bidRelease();
        }
        this.bidHandler = null;
    }

    @Override
    public final void onAdClick(Campaign campaign) {
        com.velvovik.mediation.core.MediationAd nativeAd = this.nativeAd;
        // Before an ad exists the event has no target and is dropped.
        if (nativeAd == null) return;
        com.velvovik.mediation.api.MediationAdListener listener = nativeAd.getListener();
        if (listener != null) listener.onAdClicked(nativeAd);
    }

    @Override
    public final void onLoggingImpression(int i) {
        com.velvovik.mediation.core.MediationAd nativeAd = this.nativeAd;
        if (nativeAd == null) return;
        com.velvovik.mediation.api.MediationAdListener listener = nativeAd.getListener();
        if (listener != null) listener.onAdImpression(nativeAd);
    }

    @Override
    public final void run() {
        NativeLoadRequest request = this.adRequest;
        // Nothing is loaded once the request has been answered or cleared.
        if (request == null) return;

        AdContentRequest contentRequest = ((AdContentRequest) request);
        if (contentRequest.bidResponse != null) {
            Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(
                    AdUtils.getNativePlacement(request),
                    contentRequest.unitId
            );
            // One ad is requested and video campaigns are allowed, on both the bid and the plain
            // path.
            properties.put("ad_num", 1);
            properties.put("videoSupport", true);

            MBBidNativeHandler bidHandler = new MBBidNativeHandler(properties, AdsService.contextService.getContext());
            this.bidHandler = bidHandler;
            AdUtils.applyWatermark(request, bidHandler);
            bidHandler.setAdListener(this);
            // The bid path loads from the request's bid response instead of calling a plain load.
            bidHandler.bidLoad(contentRequest.bidResponse);
        } else {
            Map<String, Object> properties = MBNativeHandler.getNativeProperties(
                    AdUtils.getNativePlacement(request),
                    contentRequest.unitId
            );
            properties.put("ad_num", 1);
            properties.put("videoSupport", true);

            MBNativeHandler nativeHandler = new MBNativeHandler(properties, AdsService.contextService.getContext());
            this.nativeHandler = nativeHandler;
            AdUtils.applyWatermark(request, nativeHandler);
            nativeHandler.setAdListener(this);
            nativeHandler.load();
        }
    }
}
