/*
 * Loads and shows an MBridge interstitial through the standard non-bid handler for a waterfall
 * placement. The constructor builds the handler, applies the watermark and then posts this object
 * to the background handler. The posted run() registers the listener and calls load(). When
 * resources load, the creative id is recorded before the base class processes the event.
 * showScreen shows only if the handler reports ready.
 */
package com.velvovik.adapters.mintegral.waterfall;

import android.app.Activity;
import android.app.Application;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.mintegral.FullScreenAd;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.mediation.AdContext;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.api.ScreenAdListener;
import com.velvovik.mediation.core.InterstitialRequest;
import com.velvovik.sdk.base.CASThreads;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

import unnamed.AdError;
import unnamed.Preconditions;

public final class WaterfallInterstitialAd extends FullScreenAd implements Runnable {

    /**
     * Final and created in the constructor, so run() and showScreen never see it null.
     */
    public final MBNewInterstitialHandler interstitialHandler;

    public WaterfallInterstitialAd(InterstitialRequest request) {
        super((byte) 0);
        this.request = request;

        Application application = AdsService.adContext.getApplication();
        interstitialHandler =  new MBNewInterstitialHandler(
                application, AdUtils.getNativePlacement(request), ((AdContentRequest) request).unitId);
        Preconditions.INSTANCE.getClass();
        AdUtils.applyWatermark(request, interstitialHandler);

        // Loading starts in run() on the posted task
        CASThreads.backgroundHandler.post(this);
    }

    @Override
    public void run() {
        MBNewInterstitialHandler interstitialHandler = this.interstitialHandler;
        // The listener is attached on the same background task right before load(), so it is in
        // place when load results arrive.
        interstitialHandler.setInterstitialVideoListener(this);
        interstitialHandler.load();
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // The creative id is set before the base class reacts to the load, so the loaded content
        // carries it.
        setCreativeId(interstitialHandler.getCreativeIdWithUnitId());
        super.onResourceLoadSuccess(mBridgeIds);
    }

    @Override
    public void showScreen(ScreenAdListener callback) {
        MBNewInterstitialHandler handler = interstitialHandler;
        try {
            if (handler.isReady()) {
                // An available Activity is passed to show; otherwise the handler's no-argument
                // show is used.
                Activity activity = ((AdContext) callback.getContextService()).getActivity();
                if (activity != null) handler.show(activity);
                else handler.show();
            } else {
                callback.onShowFailed(AdError.NOT_READY, this);
            }
        } catch (Throwable e) {
            callback.onShowFailed(AdUtils.mapErrorMessage(e.getMessage()), this);
        }
    }
}
