/*
 * Adapts a Mintegral banner view to the mediation banner contract. The SDK's BannerAdListener
 * callbacks report the load result to the pending BannerLoadRequest. They also forward click,
 * impression, full-screen show and full-screen close to the mediation listener. Both load
 * callbacks clear the request after answering, so it hears at most once. createView hands out the
 * banner view itself, and destroy drops it and disposes it on the main thread.
 */
package com.velvovik.adapters.mintegral;

import android.view.View;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.BannerLoadRequest;
import com.velvovik.mediation.core.MediationBannerAd;
import com.velvovik.sdk.base.TaskScheduler;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import unnamed.AdError2;
import unnamed.DisposeTask;

public final class BannerAd2 extends com.velvovik.mediation.core.MediationAd implements MediationBannerAd,
        com.velvovik.mediation.core.AdLoadHandler, BannerAdListener {

    public MBBannerView bannerView;
    public BannerLoadRequest loadListener;

    @Override
    public final void onCloseBanner(MBridgeIds mBridgeIds) {
    }

    @Override
    public final void onLeaveApp(MBridgeIds mBridgeIds) {
    }

    @Override
    public final void onClick(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onLogImpression(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public final void showFullScreen(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShowed(this);
    }

    @Override
    public final void closeFullScreen(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdDismissed(this);
    }

    @Override
    public final void onLoadFailed(MBridgeIds mBridgeIds, String error) {
        BannerLoadRequest pending = this.loadListener;
        if (pending == null) return;
        AdError2 adError = AdUtils.mapErrorMessage(error);
        ((AdContentRequest) pending).onAdFailedToLoad(adError);
        // Cleared after reporting, so a later success or failure callback for the same load finds
        // no request and does nothing.
        this.loadListener = null;
    }

    @Override
    public final void onLoadSuccessed(MBridgeIds mBridgeIds) {
        MBBannerView view = this.bannerView;
        // The creative id is read before onAdLoaded, so it is already set when the request sees
        // the ad; a null view leaves it null.
        setCreativeId(view != null ? view.getCreativeIdWithUnitId() : null);

        BannerLoadRequest loadListener = this.loadListener;
        if (loadListener != null) ((BannerContentRequest) loadListener).onAdLoaded(this, null);
        this.loadListener = null;
    }

    @Override
    public final View createView(BannerLoadRequest context, com.velvovik.mediation.api.MediationAdListener listener) {
        MBBannerView view = this.bannerView;
        // bannerView must still be set here; after destroy it is null and this dereference throws.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public final void destroy() {
        super.destroy();
        MBBannerView bannerView = this.bannerView;
        if (bannerView == null) return;

        // The field is cleared before the dispose task is queued, so a second destroy call returns
        // early instead of disposing the same view twice.
        this.bannerView = null;
        TaskScheduler.runOnMainThread(new DisposeTask(bannerView, (byte) 12));
    }
}
