/*
 * Loads an MBridge interstitial from a bid response already won and shows it through the bid
 * interstitial handler. The constructor builds the handler for the request's placement and unit id
 * and applies the watermark. It then registers this object as listener and starts loadFromBid with
 * the stored raw response. On resource load the creative id is recorded before the base class
 * handles the event. showScreen shows only when the bid is ready.
 */
package com.velvovik.adapters.mintegral.bidding;

import android.app.Activity;
import android.app.Application;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.mintegral.FullScreenAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.mediation.AdContext;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.api.ScreenAdListener;
import com.velvovik.mediation.core.InterstitialRequest;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

import unnamed.AdError;
import unnamed.Preconditions;

public final class BidInterstitialAd extends FullScreenAd {

    public final MBBidNewInterstitialHandler handler;

    public BidInterstitialAd(InterstitialRequest request) {
        super((byte) 0);
        this.request = request;

        Application application = AdsService.adContext.getApplication();
        AdContentRequest response = (AdContentRequest) request;
        MBBidNewInterstitialHandler handler = new MBBidNewInterstitialHandler(
                application, AdUtils.getNativePlacement(request), response.unitId);
        this.handler = handler;
        Preconditions.INSTANCE.getClass();
        AdUtils.applyWatermark(request, handler);

        // The listener is registered before loadFromBid so load callbacks reach this object.
        handler.setInterstitialVideoListener(this);
        handler.loadFromBid(response.rawResponse);
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // The creative id is set before the base handler runs, so whatever it triggers already
        // sees the id.
        setCreativeId(handler.getCreativeIdWithUnitId());
        super.onResourceLoadSuccess(mBridgeIds);
    }

    @Override
    public void showScreen(ScreenAdListener callback) {
        MBBidNewInterstitialHandler handler = this.handler;
        try {
            if (handler.isBidReady()) {
                // An available Activity is passed to the show call; otherwise the handler's
                // no-argument show is used.
                Activity activity = ((AdContext) callback.getContextService()).getActivity();
                if (activity != null) handler.showFromBid(activity);
                else handler.showFromBid();
            } else {
                callback.onShowFailed(AdError.NOT_READY, this);
            }
        } catch (Throwable e) {
            callback.onShowFailed(AdUtils.mapErrorMessage(e.getMessage()), this);
        }
    }
}
