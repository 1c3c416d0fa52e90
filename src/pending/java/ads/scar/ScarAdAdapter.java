/*
 * Routes banner, interstitial and rewarded ad requests to one of two loader families, chosen by
 * mode. Each request builds a loader from the context, the metadata, dataSource cast to that
 * family's config type and the shared eventSink. It then links a callback adapter that wraps both
 * the caller's handler and the loader, and stores it back on the loader. The loader is wrapped in
 * a task and handed to AppHelpers.postOnMainThread, so the load runs inside that task, not in the
 * request method. In mode 0 dataSource must be a ScarBannerConfig, otherwise a
 * ScarFullscreenConfig; any other non-null object makes the cast throw ClassCastException.
 */
package ads.scar;

import adconfig.AdConfigHolder;

import ad.model.AdMetadata;
import ad.model.AdSdkBridge;

import android.content.Context;

import adtasks.DelayedAdTask;

import app.helpers.AppHelpers;

import tasks.LoadTask;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c;
import com.unity3d.scar.adapter.common.e;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import primaryconfig.ScarBannerConfig;

import primaryads.BannerAdLoader;
import primaryads.BannerCallbackAdapter;
import primaryads.InterstitialAdLoader2;
import primaryads.InterstitialCallbackAdapter;
import primaryads.RewardedCallbackAdapter;

import secondaryconfig.ScarFullscreenConfig;

import j$.util.concurrent.ConcurrentHashMap;

import secondaryads.BannerListenerAdapter;
import secondaryads.InterstitialListenerAdapter;
import secondaryads.RewardedListenerAdapter;
import secondaryads.ScarBannerAdLoader;
import secondaryads.ScarFullscreenAdLoader;

public final class ScarAdAdapter implements e {

    // 0 selects the primary loader family, any other value the secondary one
    public final int mode;
    public final ConcurrentHashMap pendingAds;
    /**
     * Passed unchanged to every loader in both modes, so all loaders share the sink given at
     * construction.
     */
    public final c eventSink;
    /**
     * Untyped so one field can hold either family's config; each request casts it at call time, so
     * a later assignment affects every request made after it.
     */
    public Object dataSource;
    public AdConfigHolder config;
    public AdSdkBridge sdkBridge;

    /**
     * mode is fixed for the adapter's life; dataSource is not set here and must be assigned before
     * the first request.
     */
    public ScarAdAdapter(final c eventSink, int mode) {
        this.mode = mode;
        this.pendingAds = new ConcurrentHashMap();
        this.eventSink = eventSink;
    }

    /**
     * Banner request: unlike the fullscreen formats, the loader also gets the target BannerView,
     * the width and height, and a fresh AdView built from the same context.
     */
    @Override
    public final void a(final Context context,
                        final BannerView bannerView,
                        final AdMetadata metadata,
                        final int width,
                        final int height,
                        final ScarBannerAdHandler callback) {
        switch (this.mode) {
            case 0:
                Object primarySource = this.dataSource;
                BannerAdLoader bannerLoader = new BannerAdLoader(context, metadata, (ScarBannerConfig) primarySource, this.eventSink, 0);
                // All loader fields are set before the task is posted, so the task sees a fully
                // configured loader whenever it runs.
                bannerLoader.bannerView = bannerView;
                bannerLoader.width = width;
                bannerLoader.height = height;
                AdView primaryAdView = new AdView(context);
                bannerLoader.adView = primaryAdView;
                // The adapter holds both the caller's handler and the loader, and is then stored
                // on the loader, linking the two in both directions.
                BannerCallbackAdapter bannerCallback = new BannerCallbackAdapter(callback, bannerLoader);
                bannerLoader.callbackAdapter = bannerCallback;
                // LoadTask receives code 22 here and 26 in the secondary branch; keep each code
                // paired with its loader family.
                LoadTask primaryTask = new LoadTask(bannerLoader, 22);
                AppHelpers.postOnMainThread(primaryTask);
                break;
            default:
                Object secondarySource = this.dataSource;
                ScarBannerAdLoader loader = new ScarBannerAdLoader(context, metadata, (ScarFullscreenConfig) secondarySource, this.eventSink, 1);
                loader.bannerView = bannerView;
                loader.width = width;
                loader.height = height;
                AdView secondaryAdView = new AdView(context);
                loader.adView = secondaryAdView;
                BannerListenerAdapter wrapped = new BannerListenerAdapter(callback, loader);
                loader.callbackAdapter = wrapped;
                LoadTask secondaryTask = new LoadTask(loader, 26);
                AppHelpers.postOnMainThread(secondaryTask);
        }
    }

    /**
     * Interstitial request: no view or size is set; the loader goes into a DelayedAdTask that also
     * receives this adapter and the metadata.
     */
    @Override
    public final void b(final Context context,
                        final AdMetadata metadata,
                        final ScarInterstitialAdHandler callback) {
        switch (this.mode) {
            case 0:
                Object primarySource = this.dataSource;
                // The primary family builds InterstitialAdLoader2 with 0 here, while c() builds
                // the same class with 1 for rewarded ads.
                InterstitialAdLoader2 loader = new InterstitialAdLoader2(context, metadata, (ScarBannerConfig) primarySource, this.eventSink, 0);
                InterstitialCallbackAdapter interstitialCallback = new InterstitialCallbackAdapter(callback, loader);
                loader.callbackAdapter = interstitialCallback;
                // Besides the loader and metadata, the task gets this adapter, so it can reach the
                // adapter's fields when it runs on the main thread.
                DelayedAdTask loadInterstitialTask = new DelayedAdTask(this, loader, metadata, 7);
                AppHelpers.postOnMainThread(loadInterstitialTask);
                break;
            default:
                Object secondarySource = this.dataSource;
                // The secondary family likewise builds ScarFullscreenAdLoader with 0 here and 1 in
                // c().
                ScarFullscreenAdLoader interstitialLoader = new ScarFullscreenAdLoader(context, metadata, (ScarFullscreenConfig) secondarySource, this.eventSink, 0);
                InterstitialListenerAdapter interstitialListener = new InterstitialListenerAdapter(callback, interstitialLoader);
                interstitialLoader.callbackAdapter = interstitialListener;
                // Code 10 here, against 7 in the primary branch; c() uses 8 and 11 for the same
                // two families.
                DelayedAdTask interstitialTask = new DelayedAdTask(this, interstitialLoader, metadata, 10);
                AppHelpers.postOnMainThread(interstitialTask);
        }
    }

    /**
     * Rewarded request mirroring b() step for step; it differs only in the loader flag, the
     * rewarded callback adapters and the task codes.
     */
    @Override
    public final void c(final Context context,
                        final AdMetadata metadata,
                        final ScarRewardedAdHandler callback) {
        switch (this.mode) {
            case 0:
                Object primarySource = this.dataSource;
                InterstitialAdLoader2 rewardedAdLoader = new InterstitialAdLoader2(context, metadata, (ScarBannerConfig) primarySource, this.eventSink, 1);
                RewardedCallbackAdapter rewardedCallback = new RewardedCallbackAdapter(callback, rewardedAdLoader);
                rewardedAdLoader.callbackAdapter = rewardedCallback;
                DelayedAdTask loadRewardedTask = new DelayedAdTask(this, rewardedAdLoader, metadata, 8);
                AppHelpers.postOnMainThread(loadRewardedTask);
                break;
            default:
                Object secondarySource = this.dataSource;
                ScarFullscreenAdLoader rewardedLoader = new ScarFullscreenAdLoader(context, metadata, (ScarFullscreenConfig) secondarySource, this.eventSink, 1);
                RewardedListenerAdapter rewardedListener = new RewardedListenerAdapter(callback, rewardedLoader);
                rewardedLoader.callbackAdapter = rewardedListener;
                DelayedAdTask rewardedTask = new DelayedAdTask(this, rewardedLoader, metadata, 11);
                AppHelpers.postOnMainThread(rewardedTask);
        }
    }
}
