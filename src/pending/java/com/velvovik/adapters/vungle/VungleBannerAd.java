/*
 * Loads a Vungle banner for a mediation request and hands the resulting view to the host. loadAd
 * picks a Vungle size, builds a VungleBannerView through createBanner with this object as its
 * listener, and starts loading the request's ad markup. The stored loadCallback receives at most
 * one load outcome, from onAdLoaded or onAdFailedToLoad, and is then cleared. Later view events go
 * to the listener from getListener(). createView returns the view built by loadAd, so loadAd must
 * run first; destroy detaches the listener and schedules the view's disposal on the main thread.
 */
package com.velvovik.adapters.vungle;

import android.view.View;
import android.view.ViewGroup;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.content.nativead.MediationRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.AdRequest;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdLoader;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.sdk.base.ThreadHelper;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.VungleError;

import java.util.Objects;

import unnamed.BannerSize;
import unnamed.DisposeTask;

public final class VungleBannerAd extends com.velvovik.mediation.core.MediationAdBase
        implements BannerAdListener, BannerAdContent, BannerAdLoader {

    /**
     * Request that waits for the load outcome. createBanner also reads the unit id from it, so it
     * must be set before createBanner runs. It is nulled once success or failure has been
     * reported.
     */
    public BannerAdRequest loadCallback;
    /**
     * View built by loadAd; it is null before loading and after destroy.
     */
    public VungleBannerView bannerView;

    @Override
    public void loadAd(AdRequest request) {
        // One request object is cast to BannerAdRequest, BannerAdSettings and MediationRequest, so
        // it must implement all three or a ClassCastException is thrown. It is stored first
        // because createBanner reads it.
        loadCallback = (BannerAdRequest) request;
        BannerAdSettings settings = (BannerAdSettings) request;
        BannerSize adSize = settings.adSize;

        // Adaptive or inline sizes use the requested width and height only when the SDK reports
        // the unit id as inline. Any other case falls through to the fixed sizes below.
        if (adSize.isAdaptive() || adSize.isInline()) {
            if (VungleAds.Companion.isInline(((MediationRequest) request).unitId)) {
                VungleBannerView bannerView = createBanner(
                        settings.createCappedLayoutParams(),
                        VungleAdSize.Companion
                                .getAdSizeWithWidthAndHeight(adSize.width, adSize.height)
                );
                this.bannerView = bannerView;
                bannerView.load(((MediationRequest) settings).adMarkup);
                return;
            }
        }

        // Fixed sizes: sizeType 1 gives a leaderboard and 2 gives an MREC. Any other value, for
        // example 0, keeps the standard banner.
        VungleAdSize vungleAdSize = VungleAdSize.BANNER;
        switch (settings.sizeType) {
            case 1:
                vungleAdSize = VungleAdSize.BANNER_LEADERBOARD;
                break;
            case 2:
                vungleAdSize = VungleAdSize.MREC;
                break;
        }
        // The fixed-size path uses plain layout params, while the inline path above uses capped
        // ones.
        VungleBannerView bannerView = createBanner(settings.createLayoutParams(), vungleAdSize);
        this.bannerView = bannerView;
        bannerView.load(((MediationRequest) settings).adMarkup);
    }

    /**
     * Builds the view with the app context from AdsService and the unit id of the stored request,
     * then registers this object for load and play events and applies the given layout params.
     */
    private VungleBannerView createBanner(ViewGroup.LayoutParams params, VungleAdSize vungleAdSize) {
        VungleBannerView bannerView = new VungleBannerView(
                AdsService.contextService.getContext(),
                ((MediationRequest) loadCallback).unitId,
                vungleAdSize
        );
        bannerView.setAdListener(this);
        bannerView.setLayoutParams(params);
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        VungleBannerView view = bannerView;
        // The field is cleared before disposal, so a second destroy skips this block and a later
        // createView throws instead of returning a disposed view.
        if (view != null) {
            bannerView = null;
            // The SDK listener is removed so that callbacks arriving after destroy no longer reach
            // this adapter.
            view.setAdListener(null);
            // Disposal is posted to the main thread because Android views must be handled there.
            ThreadHelper.runOnMainThread(new DisposeTask(view, (byte) 14));
        }
    }

    @Override
    public View createView(BannerAdRequest loadCallback, com.velvovik.mediation.api.MediationAdListener listener) {
        // Throws NullPointerException if loadAd has not run or destroy has already cleared the
        // view.
        return Objects.requireNonNull(bannerView);
    }


    // ///////////////////////////////////////////////////////////////////////////
    // LISTENER PLAY
    // ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // The creative id is recorded before the request learns of the success.
        setCreativeId(baseAd.getCreativeId());
        BannerAdRequest callback = loadCallback;
        if (callback != null)
            ((BannerAdSettings) callback).onAdLoaded(this, null);
        // Clearing the field means a second load callback finds null and reports nothing.
        loadCallback = null;
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError error) {
        // The same report-once pattern as onAdLoaded, with the Vungle error translated by
        // AdUtils.mapVungleError.
        BannerAdRequest callback = loadCallback;
        if (callback != null)
            ((MediationRequest) callback).onLoadFailed(AdUtils.mapVungleError(error));
        loadCallback = null;
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError error) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdFailedToShow(AdUtils.mapVungleError(error), this);
    }
}
