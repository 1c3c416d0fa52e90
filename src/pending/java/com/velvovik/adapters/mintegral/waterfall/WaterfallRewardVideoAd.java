/*
 * Loads and shows an MBridge rewarded video through the standard non-bid handler for a waterfall
 * placement. The constructor builds the handler from the request's placement and unit id, applies
 * the watermark and posts this object to the background handler. The posted run() registers the
 * reward listener and starts load(). When the video loads the creative id is recorded before the
 * base class handles it. showScreen shows only when the handler reports ready.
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
import com.velvovik.mediation.core.RewardedRequest;
import com.velvovik.sdk.base.CASThreads;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;

import unnamed.AdError;
import unnamed.Preconditions;

public final class WaterfallRewardVideoAd extends FullScreenAd implements Runnable {

    /**
     * Final and created in the constructor, so run() and showScreen never see it null.
     */
    public final MBRewardVideoHandler rewardVideoHandler;

    public WaterfallRewardVideoAd(RewardedRequest request) {
        super((byte) 1);
        this.request = request;

        Application application = AdsService.adContext.getApplication();
        rewardVideoHandler =  new MBRewardVideoHandler(
                application, AdUtils.getNativePlacement(request), ((AdContentRequest) request).unitId);
        Preconditions.INSTANCE.getClass();
        AdUtils.applyWatermark(request, rewardVideoHandler);

        // Loading starts in run() on the posted task
        CASThreads.backgroundHandler.post(this);
    }

    @Override
    public void run() {
        MBRewardVideoHandler rewardVideoHandler = this.rewardVideoHandler;
        // The listener is set on the background task just before load(), so it receives the load
        // results.
        rewardVideoHandler.setRewardVideoListener(this);
        rewardVideoHandler.load();
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        // The creative id is set before the base class reacts to the load, so the loaded content
        // already carries it.
        setCreativeId(rewardVideoHandler.getCreativeIdWithUnitId());
        super.onVideoLoadSuccess(mBridgeIds);
    }

    @Override
    public void showScreen(ScreenAdListener callback) {
        MBRewardVideoHandler handler = rewardVideoHandler;
        try {
            if (handler.isReady()) {
                // With an Activity the show is bound to it; without one the handler's no-argument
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
